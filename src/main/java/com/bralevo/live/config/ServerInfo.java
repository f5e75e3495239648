package com.bralevo.live.config;

import com.bralevo.live.config.enums.ServerType;

/**
 * One server to connect to. rootDomain is the multidomain root it was built from, null for an
 * address taken straight from the config.
 */
public class ServerInfo {
    private final String rootDomain;
    private final String domain;
    private final int port;
    private final boolean ssl;
    private final ServerType type;

    public ServerInfo(String rootDomain, String domain, int port, boolean ssl, ServerType type) {
        this.rootDomain = rootDomain;
        this.domain = domain;
        this.port = port;
        this.ssl = ssl;
        this.type = type;
    }

    public String getRootDomain() {
        return rootDomain;
    }

    public String getDomain() {
        return domain;
    }

    public int getPort() {
        return port;
    }

    public boolean isSsl() {
        return ssl;
    }

    public ServerType getType() {
        return type;
    }
}

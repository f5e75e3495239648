package com.bralevo.live.session;

import com.bralevo.live.config.ServerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the servers of one kind in order, for connecting to each in turn until one answers.
 */
public class ServerInfoProvider {
    private final List<ServerInfo> servers;
    private int next = 0;

    public ServerInfoProvider(List<ServerInfo> servers) {
        this.servers = servers == null ? new ArrayList<>() : new ArrayList<>(servers);
    }

    public boolean hasNext() {
        return next < servers.size();
    }

    /**
     * Null once every server has been handed out.
     */
    public ServerInfo next() {
        return hasNext() ? servers.get(next++) : null;
    }
}

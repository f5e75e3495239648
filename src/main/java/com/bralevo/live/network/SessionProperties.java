/*
 * Holds the Live1 server the reader thread last connected to. The field is volatile, so other
 * threads read the latest stored value.
 */
package com.bralevo.live.network;

import com.bralevo.live.config.ServerInfo;

/**
 * Servers the current session is connected to.
 */
public class SessionProperties {
    private volatile ServerInfo live1ServerInfo;

    public ServerInfo getLive1ServerInfo() {
        return live1ServerInfo;
    }

    public void setLive1ServerInfo(ServerInfo live1ServerInfo) {
        this.live1ServerInfo = live1ServerInfo;
    }
}

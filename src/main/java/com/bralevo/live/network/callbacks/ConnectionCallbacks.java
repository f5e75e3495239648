package com.bralevo.live.network.callbacks;

/**
 * Outcome of INetworkAPI.connect. onConnectFailed(true) means every server failed.
 */
public interface ConnectionCallbacks {
    void onSocketConnected(String server);

    void onConnectFailed(boolean multidomainFailed);
}

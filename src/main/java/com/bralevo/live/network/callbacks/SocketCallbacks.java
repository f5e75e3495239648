package com.bralevo.live.network.callbacks;

/**
 * Events of a ReaderThread, delivered on the reader's own thread.
 */
public interface SocketCallbacks {
    void onSocketConnected(String server);

    /**
     * @param doReconnection true when no server is left to try
     */
    void onConnectFailed(boolean doReconnection);

    void onMessageReceived(String message);

    void onSocketDisconnected();
}

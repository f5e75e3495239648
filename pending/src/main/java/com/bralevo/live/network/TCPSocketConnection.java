/*
 * Connects to a server over TCP through a ReaderThread and passes the socket's events to the
 * ConnectionManager: connect, disconnect, connect failure and each received JSON message. The
 * constructor builds one SocketCallbacks object that forwards to the manager, and every reader
 * thread gets that object. performConnect replaces the reader thread with a new one and starts it.
 * close, disconnect and writeMsg act on whichever thread is current at the time of the call.
 */
package com.bralevo.live.network;

import android.util.Log;

import com.bralevo.live.api.impl.ConnectionManager;
import com.bralevo.live.network.callbacks.SocketCallbacks;
import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.Utils;

public class TCPSocketConnection {
    private final String TAG="TCPSocketConnection";
    private ReaderThread readerThread;
    private String address;
    private int port;
    private SocketCallbacks socketCallbacks;
    private ConnectionManager connectionManager;

    public TCPSocketConnection(String address, final int port, ConnectionManager connectionManager) {
        /** create callbacks object */
        socketCallbacks = new SocketCallbacks() {
            @Override
            public void onSocketDisconnected() {
                Utils.Log(Log.ERROR,TAG,"onSocketDisconnected");
                TCPSocketConnection.this.connectionManager.onDisconnected();
            }

            @Override
            public void onSocketConnected() {
                Utils.Log(Log.ERROR,TAG,"onSocketConnected");
                TCPSocketConnection.this.connectionManager.connected();
            }

            @Override
            public void onMessageReceived(String json, ReaderThread readerThread) {
                TCPSocketConnection.this.connectionManager.onReceive(json);
            }

            @Override
            public void onConnectFailed() {

                TCPSocketConnection.this.connectionManager.onConnectFailed();

            }
        };
        // This field is assigned after the callbacks are created. They read it only when called,
        // so it is set by the time any event arrives.
        this.connectionManager = connectionManager;
        this.address = address;
        this.port = port;
        // SSL is on unless the config flag disableSSL is true. performConnect reads the flag
        // again, so a changed setting applies to the next connect.
        boolean useSSL=!AppConfig.getBoolean("disableSSL");
        readerThread = new ReaderThread(address, port, useSSL, 7000,socketCallbacks);
    }

    public void performConnect(){
        /***
         * Allocate reader thread every time on each connect inorder to enable a new connection.
         */
        boolean useSSL=!AppConfig.getBoolean("disableSSL");
        readerThread = new ReaderThread(address,port,useSSL,7000,socketCallbacks);
        readerThread.start();
    }
    public void close() {
        Utils.Log(Log.DEBUG,TAG,"shutting down connection");
        // close and disconnect both shut down only the current reader thread; close also logs. A
        // later performConnect builds a new thread, so the connection can be opened again.
        readerThread.shutdown();
    }
    public void disconnect(){
        readerThread.shutdown();
    }
    /**
     * The message goes to the thread that performConnect created last. If performConnect was never
     * called, it goes to the unstarted thread built in the constructor.
     */
    public void writeMsg(String msg){
        readerThread.write(msg);
    }

}

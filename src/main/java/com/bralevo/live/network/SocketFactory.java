package com.bralevo.live.network;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.config.ServerInfo;
import com.bralevo.live.session.ServerInfoProvider;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Opens plain or TLS sockets and keeps the Live1 server list of the current connect attempt, so a
 * reconnect moves on to the next server. clearCachedServers starts a new list for the next
 * connect; a connect already running keeps its own.
 */
public class SocketFactory {

    private static ServerInfoProvider cachedServers;

    public static synchronized void clearCachedServers() {
        cachedServers = null;
    }

    /**
     * The Live1 servers of the current connect attempt.
     */
    static synchronized ServerInfoProvider live1Servers() {
        if (cachedServers == null) {
            cachedServers = ConfigurationManager.getServerConfig().getLive1ServerInfoProvider();
        }
        return cachedServers;
    }

    public static Socket createSocket(String host, int port, boolean ssl, long timeoutMs) throws IOException {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), (int) timeoutMs);
            if (!ssl) {
                return socket;
            }
            SSLSocket sslSocket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, host, port, true);
            sslSocket.setSoTimeout((int) timeoutMs);
            sslSocket.startHandshake();
            sslSocket.setSoTimeout(0);
            return sslSocket;
        } catch (IOException e) {
            socket.close();
            throw e;
        }
    }
}

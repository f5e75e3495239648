package com.bralevo.live.network;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.config.ServerInfo;
import com.bralevo.live.network.callbacks.SocketCallbacks;
import com.bralevo.live.session.ServerInfoProvider;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.WeakHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Opens plain or TLS sockets and keeps the Live1 server list of each connect, so a reconnect moves
 * on to the next server of its own list. clearCachedServers starts a new list for the next connect
 * on the same thread; a connect already running, or one on another thread, keeps its own.
 */
public class SocketFactory {

    private static final Map<SocketCallbacks, ServerInfoProvider> cachedServers = new WeakHashMap<>();
    private static final ThreadLocal<Boolean> cleared = new ThreadLocal<>();

    public static void clearCachedServers() {
        cleared.set(true);
    }

    /**
     * The Live1 servers of the connect of these callbacks: a new list after clearCachedServers on
     * this thread, else the list that the last reader of these callbacks took its servers from.
     */
    static synchronized ServerInfoProvider live1Servers(SocketCallbacks callbacks) {
        if (cleared.get() != null || !cachedServers.containsKey(callbacks)) {
            cleared.remove();
            cachedServers.put(callbacks, ConfigurationManager.getServerConfig().getLive1ServerInfoProvider());
        }
        return cachedServers.get(callbacks);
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
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
                throw new SSLPeerUnverifiedException("Certificate does not match host " + host);
            }
            sslSocket.setSoTimeout(0);
            return sslSocket;
        } catch (IOException e) {
            socket.close();
            throw e;
        }
    }
}

/*
 * Runs one Live1 connection on its own thread. run walks the server list until a socket opens,
 * stores that server in the session properties, sends the lines queued by write, then reads lines
 * until the stream ends or the thread is stopped. write, shutdown and clearAll come from other
 * threads and share socket, writer, pending and the stop flags under this object's lock. The
 * result is reported at the end of run: onConnectFailed(true) when nothing connected,
 * onConnectFailed(false) after shutdown(false), and otherwise onSocketDisconnected after a
 * connection unless clearAll ran.
 */
package com.bralevo.live.network;

import com.bralevo.live.config.ServerInfo;
import com.bralevo.live.network.callbacks.SocketCallbacks;
import com.bralevo.live.session.ServerInfoProvider;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Live1 connection: connects to the next server from SocketFactory, then reads one message per
 * line and hands each to the callbacks. Lines written before the connect are queued. All callbacks
 * run on this thread.
 */
public class ReaderThread extends Thread {
    private static final String TAG = "ReaderThread";

    private final long timeoutMs;
    private final SocketCallbacks callbacks;
    private final ServerInfoProvider servers;
    /**
     * Holds lines written before the writer exists. run moves them out under the lock, and once
     * the thread is stopped no more are added.
     */
    private final List<String> pending = new ArrayList<>();
    private Socket socket;
    private Writer writer;
    private volatile boolean stopped;
    private volatile boolean notifyDisconnect = true;

    public ReaderThread(long timeoutMs, SocketCallbacks callbacks) {
        super("Live1ReaderThread");
        this.timeoutMs = timeoutMs;
        this.callbacks = callbacks;
        servers = SocketFactory.live1Servers(callbacks);
    }

    @Override
    public void run() {
        ServerInfo server;
        Socket s = null;
        // stopped is checked only between attempts, so a connect that has already started still
        // runs to its result.
        while (!stopped && (server = nextServer()) != null) {
            try {
                s = SocketFactory.createSocket(server.getDomain(), server.getPort(), server.isSsl(), timeoutMs);
                U.app().getSessionProperties().setLive1ServerInfo(server);
                break;
            } catch (IOException e) {
                Utils.logError(TAG, "connect to " + server.getDomain() + ":" + server.getPort() + " failed: " + e);
            }
        }
        if (s == null) {
            if (!stopped) {
                callbacks.onConnectFailed(true);
            } else if (!notifyDisconnect) {
                callbacks.onConnectFailed(false);
            }
            return;
        }
        List<String> queued;
        // The lock orders this block against write and shutdown. A shutdown that came earlier is
        // seen here and the new socket is closed. A later shutdown finds socket set and closes it
        // itself.
        synchronized (this) {
            if (stopped) {
                closeQuietly(s);
                if (!notifyDisconnect) {
                    callbacks.onConnectFailed(false);
                }
                return;
            }
            try {
                socket = s;
                writer = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                closeQuietly(s);
                callbacks.onConnectFailed(true);
                return;
            }
            // The queued lines are copied inside the lock but sent outside it, after
            // onSocketConnected. A write from another thread in the meantime can go out ahead of
            // them.
            queued = new ArrayList<>(pending);
            pending.clear();
        }
        callbacks.onSocketConnected(U.app().getSessionProperties().getLive1ServerInfo().getDomain());
        for (String line : queued) {
            write(line);
        }
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while (!stopped && (line = in.readLine()) != null) {
                if (!line.isEmpty()) {
                    callbacks.onMessageReceived(line);
                }
            }
        } catch (IOException e) {
            if (!stopped) {
                Utils.logError(TAG, "read failed: " + e);
            }
        }
        closeQuietly(s);
        // shutdown(false) takes precedence. Otherwise a disconnect is reported when the server
        // ended the stream or shutdown(true) ran, but not after clearAll, which sets socket to
        // null.
        if (!notifyDisconnect) {
            callbacks.onConnectFailed(false);
        } else if (!stopped || socket != null) {
            callbacks.onSocketDisconnected();
        }
    }

    /** Next Live1 server to try, or null when all were tried. */
    private ServerInfo nextServer() {
        // The provider can be shared with other readers of the same callbacks through
        // SocketFactory.live1Servers, so next is called under the provider's own lock.
        synchronized (servers) {
            return servers.next();
        }
    }

    /**
     * Sends one line; before the connect it is queued.
     */
    public synchronized void write(String message) {
        // writer is null before the connect and after clearAll. Because clearAll also sets
        // stopped, a line written after it is dropped rather than queued.
        if (writer == null) {
            if (!stopped) {
                pending.add(message);
            }
            return;
        }
        try {
            writer.write(message);
            writer.write('\n');
            writer.flush();
        } catch (IOException e) {
            Utils.logError(TAG, "write failed: " + e);
        }
    }

    /**
     * Closes the connection and reports the disconnect.
     */
    public void shutdown() {
        shutdown(true);
    }

    /**
     * @param notifyDisconnect false reports a failed connect instead (the caller moves to the next
     *                         server)
     */
    public synchronized void shutdown(boolean notifyDisconnect) {
        this.notifyDisconnect = notifyDisconnect;
        stopped = true;
        // Closing the socket makes the blocked readLine in run throw. That exception is not
        // logged, because stopped is already true.
        interrupt();
        if (socket != null) {
            closeQuietly(socket);
        }
    }

    /**
     * Drops queued lines and closes the connection without any callback.
     */
    public synchronized void clearAll() {
        pending.clear();
        // Resetting notifyDisconnect and setting socket to null stop run from reporting anything
        // at its end.
        notifyDisconnect = true;
        Socket s = socket;
        socket = null;
        writer = null;
        stopped = true;
        interrupt();
        if (s != null) {
            closeQuietly(s);
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}

/*
 * Keeps one Live2 socket session: start() runs a reader thread that tries the configured servers
 * in turn, then reads frames and posts each decoded message to the main thread, where handlers are
 * found and called by reflection. Outgoing messages are numbered under the object's lock,
 * remembered by correlation id so the response can reach its request, and written by a
 * single-thread executor so frames never interleave; until the socket is open they wait in a
 * queue. running, readerThread, out, socket and queued are shared by caller, reader and writer
 * threads under the object's monitor. Either stop() or the reader's own end clears them, and only
 * the first of the two posts EVENT_LIVE2_DISCONNECTED for that session.
 */
package com.bralevo.live.newlive2;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.api.impl.INetworkAPI;
import com.bralevo.live.config.ServerInfo;
import com.bralevo.live.logic.Event;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.session.ServerInfoProvider;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.openapi.core.messages.data.context.MessageWrapper;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.subjects.SingleSubject;
import okio.ByteString;

/**
 * Live2 client. Frames both ways: a 4-byte big-endian length, then a Wire-encoded MessageWrapper
 * {qualifier, correlationId, data} whose data is the message named by the qualifier. Every sent
 * message gets a correlation id; a response carries the id of its request.
 * <p>
 * Incoming messages go, on the main thread, to the handler subscribed for their class and to the
 * handlers of their namespace. A handler's public method is picked by parameter types:
 * (Resp), (Resp, Req), (Resp, Req, SingleSubject), and when the response has a non-SUCCESS
 * errorType: (ErrorType), (ErrorType, Req), (ErrorType, Req, Resp). Req and SingleSubject come
 * from the matched request; the method with most parameters that can all be filled wins. Only
 * methods that return nothing are callbacks.
 */
public class ProtocolDispatcher {
    private static final String TAG = "ProtocolDispatcher";
    /**
     * Window id 1 is the lobby; game window ids count up from it through lastWindowId, so the
     * first game window is 2.
     */
    private static final long LOBBY_WINDOW_ID = 1;
    /**
     * Applies to each server attempt in readLoop, so trying n servers can take up to n times 7
     * seconds before the session fails.
     */
    private static final int CONNECT_TIMEOUT_MS = 7000;

    /**
     * Maps the area part of a qualifier to a key of namespaceHandlers.
     */
    public enum Namespace {
        CONFIG("pt.live.config"), USER("pt.live.user"), LOBBY("pt.live.lobby"), GAME("pt.live.game"),
        COMMUNITY("pt.live.community"), CHAT("pt.live.chat"), WL("pt.live.wl"), CLIENT_STATS("pt.live.client.stats");

        final String area;

        Namespace(String area) {
            this.area = area;
        }

        /**
         * The area is the text before the first '/', or the whole qualifier when it has none:
         * "pt.live.game/X" gives GAME. An unknown area gives null, and dispatch then uses only the
         * class handler.
         */
        static Namespace of(String qualifier) {
            int slash = qualifier.indexOf('/');
            String area = slash < 0 ? qualifier : qualifier.substring(0, slash);
            for (Namespace n : values()) {
                if (n.area.equals(area)) {
                    return n;
                }
            }
            return null;
        }
    }

    /**
     * A request waiting for its response under its correlation id, so a handler can receive the
     * original request and the subject from sendObservable.
     */
    private static final class Sent {
        final Message request;
        final SingleSubject<?> subject;

        Sent(Message request, SingleSubject<?> subject) {
            this.request = request;
            this.subject = subject;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Wire wire = new Wire();
    /**
     * The lists are copy-on-write, so dispatch can iterate them on the main thread while other
     * threads subscribe or unsubscribe.
     */
    private final Map<Namespace, List<Object>> namespaceHandlers = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> classHandlers = new ConcurrentHashMap<>();
    /**
     * An entry leaves this map when a response with its id arrives or when the session ends;
     * subjects still waiting at that point are dropped without being completed.
     */
    private final Map<String, Sent> sent = new ConcurrentHashMap<>();
    /**
     * Frames sent before the output stream exists, in send order; a plain list, so it is touched
     * only under the monitor.
     */
    private final List<byte[]> queued = new ArrayList<>();

    /**
     * One thread, so frames reach the socket in the order send() handed them over; each start()
     * makes a new one and stop() or onDisconnected() shuts it down.
     */
    private ExecutorService writer;
    private Socket socket;
    private DataOutputStream out;
    private volatile boolean running;
    private Thread readerThread;
    /**
     * Never reset, so ids keep rising across restarts: the fifth message since construction gets
     * "5".
     */
    private long correlation;
    /**
     * Volatile so currentWindowId() can read it without the lock; lastWindowId is only touched
     * inside updateWindowId().
     */
    private volatile long windowId = LOBBY_WINDOW_ID;
    private long lastWindowId = LOBBY_WINDOW_ID;

    /**
     * Connects to the Live2 server on a background thread; messages sent before the connect are
     * queued. A failed connect, a lost connection and stop() post EVENT_LIVE2_DISCONNECTED.
     */
    public synchronized void start(final InitCallback callback) {
        // A second start() while a session runs is ignored and its callback is never called.
        if (running) {
            return;
        }
        running = true;
        writer = Executors.newSingleThreadExecutor();
        // Connecting happens on the reader thread too, so start() returns at once.
        Thread reader = new Thread(() -> readLoop(callback), "Live2ReaderThread");
        // readLoop() and onDisconnected() compare against this to tell whether they still belong
        // to the current session; a reader left over from a stopped session that outlives a
        // restart changes nothing.
        readerThread = reader;
        reader.start();
    }

    public void stop() {
        synchronized (this) {
            if (!running) {
                return;
            }
            // From here send() drops new messages, and the reader leaves its loop; its blocked
            // read ends when the socket is closed, and the error is not logged because running is
            // false.
            running = false;
            // The socket is null when stop() comes before the connection is open; close() then
            // does nothing.
            final Socket s = socket;
            final ExecutorService w = writer;
            socket = null;
            out = null;
            queued.clear();
            sent.clear();
            // Close after the writes already handed over, so a final LogoutRequest still goes out.
            w.execute(() -> close(s));
            // shutdown() still runs the tasks already submitted, including the close, before the
            // thread ends.
            w.shutdown();
        }
        // The session ends here too (a logout): SessionManager goes back to the login screen.
        U.eventQueue().postEvent(Event.EVENT_LIVE2_DISCONNECTED, INetworkAPI.Reason.USER);
    }

    /**
     * True from start() on, including while servers are still being tried and before the socket
     * exists.
     */
    public synchronized boolean isConnected() {
        return running;
    }

    /**
     * A handler is added once per namespace, but one subscribed both for a class and for that
     * class's namespace is invoked twice for the same message.
     */
    public void subscribe(Namespace namespace, Object handler) {
        List<Object> list = namespaceHandlers.get(namespace);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            namespaceHandlers.put(namespace, list);
        }
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public void unsubscribe(Namespace namespace, Object handler) {
        List<Object> list = namespaceHandlers.get(namespace);
        if (list != null) {
            list.remove(handler);
        }
    }

    /**
     * One handler per message class: a later subscribe() replaces the earlier handler.
     */
    public void subscribe(Class<?> messageClass, Object handler) {
        classHandlers.put(messageClass, handler);
    }

    public void unsubscribe(Class<?> messageClass) {
        classHandlers.remove(messageClass);
    }

    public long currentWindowId() {
        return windowId;
    }

    /**
     * Switches to the lobby window id, or to a new game window id.
     */
    public synchronized long updateWindowId(boolean useLobbyWindowId) {
        // With lastWindowId 1 the first game window gets 2 and the next 3; returning to the lobby
        // sets 1 but keeps lastWindowId, so later game ids never reuse an earlier one.
        windowId = useLobbyWindowId ? LOBBY_WINDOW_ID : ++lastWindowId;
        return windowId;
    }

    public void send(Message.Builder<?> builder) {
        send(builder, null);
    }

    /**
     * Sends the request; the returned subject is completed by the handler that receives the
     * response (a (Resp, Req, SingleSubject) method).
     */
    public <T> SingleSubject<T> sendObservable(Message.Builder<?> builder) {
        SingleSubject<T> subject = SingleSubject.create();
        send(builder, subject);
        return subject;
    }

    /**
     * Holds the monitor so that numbering, recording in sent, and queueing or writing happen in
     * one order for all threads.
     */
    private synchronized void send(Message.Builder<?> builder, SingleSubject<?> subject) {
        if (!running) {
            Utils.logError(TAG, "not connected, dropped " + builder.getClass().getName());
            return;
        }
        // Done before build() so that the header is part of the built message.
        setHeader(builder);
        Message message = builder.build();
        String qualifier = QualifierData.getQualifier(message.getClass());
        String correlationId = String.valueOf(++correlation);
        // Recorded before the frame is written, so a fast response always finds its request.
        sent.put(correlationId, new Sent(message, subject));
        byte[] frame = new MessageWrapper.Builder()
                .setQualifier(qualifier)
                .setCorrelationId(correlationId)
                .setData(ByteString.of(message.toByteArray()))
                .build()
                .toByteArray();
        // out is null between start() and the socket opening; readLoop() flushes queued once it is
        // set.
        if (out == null) {
            queued.add(frame);
        } else {
            write(frame);
        }
    }

    /**
     * Takes the stream at submit time, so a write already queued uses that stream even if stop()
     * clears the field. A failed write is only logged; the reader is what notices a lost
     * connection.
     */
    private void write(final byte[] frame) {
        final DataOutputStream o = out;
        writer.execute(() -> {
            try {
                o.writeInt(frame.length);
                o.write(frame);
                o.flush();
            } catch (IOException e) {
                Utils.logError(TAG, "write failed: " + e);
            }
        });
    }

    /**
     * Fills an unset header with the current window id.
     */
    private void setHeader(Message.Builder<?> builder) {
        // Uses the builder's public field header, whose type has a nested Builder with a public
        // windowId field and a build() method; the window id is written as text.
        try {
            Field headerField = builder.getClass().getField("header");
            if (headerField.get(builder) != null) {
                return;
            }
            // Wire names a message's builder as the nested class Type$Builder.
            Class<?> headerBuilderClass = Class.forName(headerField.getType().getName() + "$Builder");
            Object headerBuilder = headerBuilderClass.getConstructor().newInstance();
            headerBuilderClass.getField("windowId").set(headerBuilder, String.valueOf(windowId));
            headerField.set(builder, headerBuilderClass.getMethod("build").invoke(headerBuilder));
        } catch (NoSuchFieldException e) {
            // message without a header
        } catch (ReflectiveOperationException e) {
            Utils.logError(TAG, "cannot set header: " + e);
        }
    }

    private void readLoop(InitCallback callback) {
        Socket s = null;
        ServerInfoProvider servers = ConfigurationManager.getServerConfig().getLive2ServerInfoProvider();
        // Servers are tried in the provider's order until one connects, the list runs out, or
        // stop() clears running.
        while (s == null && running && servers.hasNext()) {
            ServerInfo server = servers.next();
            try {
                s = SocketFactory.createSocket(server.getDomain(), server.getPort(), server.isSsl(), CONNECT_TIMEOUT_MS);
            } catch (IOException e) {
                Utils.logError(TAG, "connect to " + server.getDomain() + ":" + server.getPort() + " failed: " + e);
            }
        }
        DataInputStream in;
        synchronized (this) {
            // Three cases end the session: no server answered, stop() came during the attempts, or
            // a newer start() replaced this reader. A socket that did open is closed, and
            // onDisconnected() posts only when this reader is still the current one.
            if (s == null || !running || readerThread != Thread.currentThread()) {
                if (s != null) {
                    close(s);
                }
                onDisconnected();
                return;
            }
            try {
                in = new DataInputStream(s.getInputStream());
                // Set under the monitor, so a send() that comes after this block writes directly.
                out = new DataOutputStream(s.getOutputStream());
            } catch (IOException e) {
                close(s);
                onDisconnected();
                return;
            }
            socket = s;
            // The queue is written while the lock is still held, so queued frames reach the writer
            // before any new send().
            for (byte[] frame : queued) {
                write(frame);
            }
            queued.clear();
        }
        // Posted after the socket is ready, so messages sent from the callback go straight to the
        // writer.
        mainHandler.post(callback::onInitSuccessful);
        try {
            while (running) {
                // The length prefix is read as a big-endian int, matching what write() sends.
                int length = in.readInt();
                byte[] bytes = new byte[length];
                in.readFully(bytes);
                MessageWrapper wrapper = wire.parseFrom(bytes, MessageWrapper.class);
                Class<? extends Message> cls = QualifierData.getClass(wrapper.qualifier);
                // A frame whose qualifier names no known class is skipped, and reading continues.
                if (cls == null) {
                    Utils.logError(TAG, "unknown qualifier " + wrapper.qualifier);
                    continue;
                }
                // A wrapper without data parses as a message whose fields all have their default
                // values.
                final Message message = wire.parseFrom(wrapper.data == null ? new byte[0] : wrapper.data.toByteArray(), cls);
                final String qualifier = wrapper.qualifier;
                // The pending request is taken here on the reader thread. Without a correlation id
                // or a match it is null, and only the (Resp) and (ErrorType) handler forms can
                // then be filled.
                final Sent request = wrapper.correlationId == null ? null : sent.remove(wrapper.correlationId);
                mainHandler.post(() -> dispatch(qualifier, message, request));
            }
        } catch (IOException e) {
            // After stop() the close is expected to fail the read, so the error is logged only for
            // a connection that dropped by itself.
            if (running) {
                Utils.logError(TAG, "connection lost: " + e);
            }
        }
        close(s);
        onDisconnected();
    }

    /**
     * Posts EVENT_LIVE2_DISCONNECTED for a connection that ended by itself (stop() posts its own).
     */
    private void onDisconnected() {
        // Only the current reader of a session that is still running clears the state, so the
        // disconnected event is posted once per session.
        synchronized (this) {
            if (!running || readerThread != Thread.currentThread()) {
                return;
            }
            running = false;
            socket = null;
            out = null;
            queued.clear();
            sent.clear();
            writer.shutdown();
        }
        U.eventQueue().postEvent(Event.EVENT_LIVE2_DISCONNECTED, INetworkAPI.Reason.NETWORK);
    }

    /**
     * The class handler comes first, then the namespace handlers in subscribe order.
     */
    private void dispatch(String qualifier, Message message, Sent request) {
        List<Object> handlers = new ArrayList<>();
        Object byClass = classHandlers.get(message.getClass());
        if (byClass != null) {
            handlers.add(byClass);
        }
        Namespace namespace = Namespace.of(qualifier);
        if (namespace != null && namespaceHandlers.get(namespace) != null) {
            handlers.addAll(namespaceHandlers.get(namespace));
        }
        Object errorType = errorTypeOf(message);
        boolean handled = false;
        for (Object handler : handlers) {
            // The '|=' does not short-circuit, so every handler is tried even after one has
            // handled the message.
            handled |= invoke(handler, message, errorType, request);
        }
        if (!handled) {
            Utils.logD(TAG, "no handler for " + qualifier);
        }
    }

    private boolean invoke(Object handler, Message message, Object errorType, Sent sent) {
        Method best = null;
        Object[] bestArgs = null;
        // Pass 0 runs only when the response carries an error type; when a method for it fits, the
        // response methods are never looked at.
        for (int pass = 0; pass < 2 && best == null; pass++) {
            // errors go to an error-type method first, then to a response method
            Class<?> first = pass == 0 ? (errorType == null ? null : errorType.getClass()) : message.getClass();
            if (first == null) {
                continue;
            }
            for (Method m : handler.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                // a callback returns nothing; a helper that takes a message (getNotificationTemplate) is no callback
                if (types.length == 0 || types[0] != first || m.getDeclaringClass() == Object.class || m.getReturnType() != void.class) {
                    continue;
                }
                Object[] args = new Object[types.length];
                boolean filled = true;
                for (int i = 0; i < types.length && filled; i++) {
                    // Each parameter is filled by type: the error enum, then the message, then the
                    // matched request, then its subject. For example,
                    // onSeatReserved(ReserveSeatResponse, ReserveSeatRequest) fits only when the
                    // response matched a sent ReserveSeatRequest.
                    if (errorType != null && types[i] == errorType.getClass()) {
                        args[i] = errorType;
                    } else if (types[i].isInstance(message)) {
                        args[i] = message;
                    } else if (sent != null && types[i].isInstance(sent.request)) {
                        args[i] = sent.request;
                    } else if (sent != null && sent.subject != null && types[i] == SingleSubject.class) {
                        args[i] = sent.subject;
                    } else {
                        filled = false;
                    }
                }
                // Among fitting methods the one with the most parameters wins; on equal counts the
                // one found first stays, and getMethods() lists methods in no fixed order.
                if (filled && (best == null || types.length > bestArgs.length)) {
                    best = m;
                    bestArgs = args;
                }
            }
        }
        if (best == null) {
            return false;
        }
        try {
            best.invoke(handler, bestArgs);
        } catch (ReflectiveOperationException e) {
            Utils.logError(TAG, "handler " + best + " failed: " + e.getCause());
            // A runtime exception from a handler is thrown again on the main thread; other
            // failures are only logged, and the handler still counts as having handled the
            // message.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
        }
        return true;
    }

    /**
     * The message's errorType when it is set and not SUCCESS, else null.
     */
    private static Object errorTypeOf(Message message) {
        try {
            // A message without a public errorType field, or with a value that is not an enum,
            // counts as having no error.
            Object value = message.getClass().getField("errorType").get(message);
            if (value instanceof Enum && !"SUCCESS".equals(((Enum<?>) value).name())) {
                return value;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return null;
    }

    private static void close(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}

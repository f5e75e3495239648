/*
 * Serves a loopback TCP port with one daemon thread that accepts connections and one thread per
 * connection; each line read is parsed as a JSON envelope, logged, and answered with exactly one
 * line. Tests steer the replies through the shared rootDomains list and the refusal queue, and
 * read back what arrived.
 */
package com.bralevo.live.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the operator's multi-domain frontend on 127.0.0.1 (the config's frontendPort): one
 * JSON envelope per line, {"qualifier":q,"data":{...}}, as multidomain.protocol defines them. It
 * answers GetRootDomains with its root-domain list, unless a test queued a refusal for the next
 * request (an error, or a blocked reply).
 */
public final class FrontendStandIn {

    /** The root domains it hands out. */
    public final List<String> rootDomains = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket serverSocket;
    private final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());
    private final Queue<JsonObject> refusals = new ConcurrentLinkedQueue<>();

    private FrontendStandIn(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    public static FrontendStandIn start(int port) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        FrontendStandIn server = new FrontendStandIn(socket);
        Thread accept = new Thread(server::acceptLoop, "FrontendStandIn-accept");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    /** The next request is refused: blocked (another frontend may serve it) or an error. */
    public void refuseNext(boolean blocked, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("blocked", blocked);
        refusals.add(error);
    }

    /** The envelopes received since start or reset, oldest first. */
    public List<JsonObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void reset() {
        received.clear();
        refusals.clear();
        rootDomains.clear();
    }

    public void close() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                Thread session = new Thread(() -> serve(client), "FrontendStandIn-client");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    System.err.println("FrontendStandIn: " + e);
                }
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            answer(socket);
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        Writer out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            JsonObject request = JsonParser.parseString(line).getAsJsonObject();
            received.add(request);
            JsonObject reply = new JsonObject();
            // A queued refusal is taken before the qualifier is checked, so a request with another
            // qualifier still uses it up and gets the unknown-qualifier error instead.
            JsonObject refusal = refusals.poll();
            if (!"GetRootDomains".equals(request.get("qualifier").getAsString())) {
                refusal = new JsonObject();
                refusal.addProperty("message", "unknown qualifier");
            }
            if (refusal != null) {
                reply.addProperty("qualifier", "Error");
                reply.add("data", refusal);
            } else {
                JsonArray list = new JsonArray();
                synchronized (rootDomains) {
                    rootDomains.forEach(list::add);
                }
                JsonObject data = new JsonObject();
                data.add("rootDomains", list);
                reply.addProperty("qualifier", "RootDomains");
                reply.add("data", data);
            }
            out.write(reply + "\n");
            out.flush();
        }
    }
}

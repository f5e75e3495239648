package com.bralevo.live.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the outside HTTP hosts the app reaches (the remote-log collector, the push service,
 * the analytics pixel, the update server, ...), on 127.0.0.1:PORT where the app's config points
 * them. It keeps every request it receives and answers each path with what a test set for it
 * (the longest matching path prefix), else 200 with an empty body.
 */
public final class HttpStandIn {
    public static final int PORT = 47004;

    /** One request as received. */
    public static final class Request {
        public final String method;
        /** Path and query, as sent. */
        public final String uri;
        public final byte[] body;

        Request(String method, String uri, byte[] body) {
            this.method = method;
            this.uri = uri;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static final class Answer {
        final int status;
        final byte[] body;

        Answer(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Request> received = new CopyOnWriteArrayList<>();
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();

    private HttpStandIn(HttpServer server) {
        this.server = server;
    }

    public static HttpStandIn start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 50);
        HttpStandIn standIn = new HttpStandIn(server);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    /** Answers requests whose path starts with the prefix with this status and body. */
    public void answer(String pathPrefix, int status, byte[] body) {
        answers.put(pathPrefix, new Answer(status, body));
    }

    /** The requests received, oldest first. */
    public List<Request> received() {
        return new ArrayList<>(received);
    }

    /** The requests received whose path starts with the prefix, oldest first. */
    public List<Request> received(String pathPrefix) {
        List<Request> found = new ArrayList<>();
        for (Request request : received) {
            if (request.uri.startsWith(pathPrefix)) {
                found.add(request);
            }
        }
        return found;
    }

    /** Forgets the requests and the answers. */
    public void reset() {
        received.clear();
        answers.clear();
    }

    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().toString();
        received.add(new Request(exchange.getRequestMethod(), uri, readAll(exchange.getRequestBody())));
        Answer answer = new Answer(200, new byte[0]);
        int matched = -1;
        for (Map.Entry<String, Answer> e : answers.entrySet()) {
            if (uri.startsWith(e.getKey()) && e.getKey().length() > matched) {
                answer = e.getValue();
                matched = e.getKey().length();
            }
        }
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

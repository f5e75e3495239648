package com.bralevo.live.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.net.BindException;

/**
 * Starts the Live1 and Live2 stand-in servers on 127.0.0.1, on the ports the app's config asset
 * names (server.serverPort and server.newLivePort), the HTTP stand-in, and the multi-domain
 * frontend (server.frontendPort).
 */
public final class StandInServers {
    public static Live1StandIn live1;
    public static Live2StandIn live2;
    public static HttpStandIn http;
    public static FrontendStandIn frontend;

    private StandInServers() {
    }

    /**
     * The JVM property that holds the stop of the running servers: a start in another class
     * loader (another Robolectric sandbox) first stops the servers this one left on the ports.
     */
    private static final String PORTS_OWNER = "com.bralevo.live.stubs.StandInServers.stop";
    /** Starts both servers once; later calls reset the accounts and forget the old clients. */
    public static synchronized void start() throws Exception {
        StandInAccounts.reset();
        Object owner = System.getProperties().get(PORTS_OWNER);
        if (live1 == null && owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
        if (live1 == null) {
            JsonObject server;
            try (Reader reader = new FileReader("src/main/assets/winforfun88.json")) {
                server = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("server");
            }
            // The ports that servers of another class loader just left may take a moment to free.
            for (int attempt = 1; live1 == null; attempt++) {
                try {
                    live1 = Live1StandIn.start(server.get("serverPort").getAsInt());
                    live2 = Live2StandIn.start(server.get("newLivePort").getAsInt());
                    http = HttpStandIn.start();
                    frontend = FrontendStandIn.start(server.get("frontendPort").getAsInt());
                } catch (BindException e) {
                    closeAll();
                    if (attempt == 30) {
                        throw e;
                    }
                    Thread.sleep(100);
                }
            }
            System.getProperties().put(PORTS_OWNER, (Runnable) StandInServers::stop);
        } else {
            live1.reset();
            live2.reset();
            http.reset();
            frontend.reset();
        }
    }

    /**
     * A test's app ends with its test, as its process would; its threads live on in the test JVM.
     * The servers forget its clients, so that no answer or push sets those threads to work on
     * the next test's app.
     */
    public static synchronized void forget() {
        if (live1 != null) {
            live1.reset();
            live2.reset();
        }
    }

    /** Stops the servers, so that the app finds no server until the next start. */
    public static synchronized void stop() {
        if (live1 != null) {
            closeAll();
            System.getProperties().remove(PORTS_OWNER);
        }
    }

    private static void closeAll() {
        if (live1 != null) {
            live1.close();
        }
        if (live2 != null) {
            live2.close();
        }
        if (http != null) {
            http.close();
        }
        if (frontend != null) {
            frontend.close();
        }
        live1 = null;
        live2 = null;
        http = null;
        frontend = null;
    }
}

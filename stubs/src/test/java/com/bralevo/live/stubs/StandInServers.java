package com.bralevo.live.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;

/**
 * Starts the Live1 and Live2 stand-in servers on 127.0.0.1, on the ports the app's config asset
 * names (server.serverPort and server.newLivePort), and the HTTP stand-in.
 */
public final class StandInServers {
    public static Live1StandIn live1;
    public static Live2StandIn live2;
    public static HttpStandIn http;

    private StandInServers() {
    }

    /** Starts both servers once; later calls reset the accounts and forget the old clients. */
    public static synchronized void start() throws Exception {
        StandInAccounts.reset();
        if (live1 == null) {
            JsonObject server;
            try (Reader reader = new FileReader("src/main/assets/winforfun88.json")) {
                server = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("server");
            }
            live1 = Live1StandIn.start(server.get("serverPort").getAsInt());
            live2 = Live2StandIn.start(server.get("newLivePort").getAsInt());
            http = HttpStandIn.start();
        } else {
            live1.reset();
            live2.reset();
            http.reset();
        }
    }

    /** Stops both servers, so that the app finds no server until the next start. */
    public static synchronized void stop() {
        if (live1 != null) {
            live1.close();
            live2.close();
            http.close();
            live1 = null;
            live2 = null;
            http = null;
        }
    }
}

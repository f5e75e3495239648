package com.bralevo.live.multidomain;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.config.ServerInfo;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.session.ServerInfoProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks a frontend server for the root domain list, one JSON line each way:
 * {"type":"GetRootDomains"} -> {"type":"RootDomains","domains":[...]} or
 * {"type":"Error","blocked":b,"message":s}. Runs on the calling thread.
 */
public class MultidomainDispatcher {

    public interface MultiDomainRequestCallback {
        void onSuccess(List<String> rootDomains);

        void onFailure(MultidomainError error);
    }

    public enum MultidomainError {
        SERVER_ERROR, CONNECTION_FAILURE, SERVER_BLOCKED;

        public String message;
    }

    private ServerInfoProvider servers;
    private MultiDomainRequestCallback callback;

    public void requestRootDomains(MultiDomainRequestCallback callback) {
        this.callback = callback;
        servers = ConfigurationManager.getServerConfig().getFrontendServerProvider();
        goToNextDomain();
    }

    /**
     * Repeats the request on the next frontend server.
     */
    public void goToNextDomain() {
        if (servers == null || !servers.hasNext()) {
            fail(MultidomainError.CONNECTION_FAILURE, "no frontend server left");
            return;
        }
        ServerInfo server = servers.next();
        try (Socket socket = SocketFactory.createSocket(server.getDomain(), server.getPort(), server.isSsl(), 7000L)) {
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out.println("{\"type\":\"GetRootDomains\"}");
            String line = in.readLine();
            if (line == null) {
                fail(MultidomainError.CONNECTION_FAILURE, "connection closed");
                return;
            }
            JsonObject reply = JsonParser.parseString(line).getAsJsonObject();
            if (reply.has("domains")) {
                List<String> domains = new ArrayList<>();
                JsonArray list = reply.getAsJsonArray("domains");
                for (int i = 0; i < list.size(); i++) {
                    domains.add(list.get(i).getAsString());
                }
                callback.onSuccess(domains);
            } else {
                String message = reply.has("message") ? reply.get("message").getAsString() : line;
                boolean blocked = reply.has("blocked") && reply.get("blocked").getAsBoolean();
                fail(blocked ? MultidomainError.SERVER_BLOCKED : MultidomainError.SERVER_ERROR, message);
            }
        } catch (Exception e) {
            fail(MultidomainError.CONNECTION_FAILURE, e.toString());
        }
    }

    private void fail(MultidomainError error, String message) {
        error.message = message;
        callback.onFailure(error);
    }
}

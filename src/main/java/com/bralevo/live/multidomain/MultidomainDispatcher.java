/*
 * Fetches the casino's root domain list from the frontend servers, one server per attempt.
 * requestRootDomains stores the callback, takes the frontend server list from the configuration
 * and makes the first attempt. Each attempt writes one JSON request line and reads one reply line,
 * then reports through onSuccess or onFailure on the calling thread. The next server is tried only
 * when a caller calls goToNextDomain again. requestRootDomains must run first, because fail needs
 * the stored callback.
 */
package com.bralevo.live.multidomain;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.config.ServerInfo;
import com.bralevo.live.multidomain.protocol.FrontendError;
import com.bralevo.live.multidomain.protocol.FrontendMessageParser;
import com.bralevo.live.multidomain.protocol.FrontendMessageWrapper;
import com.bralevo.live.multidomain.protocol.Message;
import com.bralevo.live.multidomain.protocol.RootDomainsRequest;
import com.bralevo.live.multidomain.protocol.RootDomainsResponse;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.session.ServerInfoProvider;
import com.bralevo.live.utils.U;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Asks a frontend server for the root domain list, one JSON envelope line each way
 * (FrontendMessageParser): GetRootDomains -> RootDomains {rootDomains}, or Error {message, blocked}.
 * Runs on the calling thread.
 */
public class MultidomainDispatcher {

    public interface MultiDomainRequestCallback {
        void onSuccess(List<String> rootDomains);

        void onFailure(MultidomainError error);
    }

    /**
     * The error kinds are enum constants, so each kind has one message field shared by every
     * dispatcher. fail overwrites it before each callback, and a later failure of the same kind
     * replaces text that a listener may still hold.
     */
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
            PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // The envelope's qualifier is looked up from the request's class in
            // FrontendQualifierResolver, which gives GetRootDomains here.
            out.println(new Gson().toJson(new FrontendMessageWrapper(new RootDomainsRequest(U.serverConfig().casinoName))));
            String line = in.readLine();
            if (line == null) {
                fail(MultidomainError.CONNECTION_FAILURE, "connection closed");
                return;
            }
            Message reply = new FrontendMessageParser().parse(line).data;
            // A RootDomains reply whose list is null falls through to the last branch and is
            // reported as SERVER_ERROR with the raw line.
            if (reply instanceof RootDomainsResponse && ((RootDomainsResponse) reply).rootDomains != null) {
                callback.onSuccess(((RootDomainsResponse) reply).rootDomains);
            } else if (reply instanceof FrontendError) {
                FrontendError error = (FrontendError) reply;
                fail(error.blocked ? MultidomainError.SERVER_BLOCKED : MultidomainError.SERVER_ERROR, error.message);
            } else {
                fail(MultidomainError.SERVER_ERROR, line);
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

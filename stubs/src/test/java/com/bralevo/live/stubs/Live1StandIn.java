package com.bralevo.live.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the operator's Live1 game server. Speaks the client's protocol (see the comment at
 * the top of core.CoreWrapper): one JSON object per line, both ways, over plain TCP on 127.0.0.1.
 * Players and tokens come from StandInAccounts. Page URLs it hands out point at
 * http://127.0.0.1:PAGES_PORT/ (web views load them; nothing here serves them).
 */
public final class Live1StandIn {

    /** Port of the page URLs in the URL templates. */
    public static final int PAGES_PORT = 47003;
    /** Component name sent with LoginResponse; the client asks for a Live2 token for it. */
    public static final String LIVE2_COMPONENT = "live2";
    public static final String TERMS_VERSION = "1";

    /** Error codes (the client's ErrorConstants / cmn_casinoerror). */
    static final int ERR_SESSION_ENDED = 12;
    static final int ERR_LOGIN_FAILED = 107;
    static final int ERR_RG_LIMIT = 7001;

    /** Country GetIpInfoRequest answers with, and the logged-in player's country in PlayerInfo. */
    public volatile String country = "GB";

    private final ServerSocket serverSocket;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());
    /** Last login time per user name, as previousLoginTime gives it. */
    private final Map<String, String> lastLogins = new ConcurrentHashMap<>();

    private Live1StandIn(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Binds 127.0.0.1:port and serves any number of clients, each on a daemon thread. */
    public static Live1StandIn start(int port) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Live1StandIn server = new Live1StandIn(socket);
        daemon("Live1StandIn-accept", server::acceptLoop).start();
        daemon("Live1StandIn-balance", server::balanceLoop).start();
        return server;
    }

    /** Forgets the clients (they get no more answers or pushes) and the received messages. */
    public void reset() {
        for (Client c : clients) {
            c.forgotten = true;
        }
        clients.clear();
        received.clear();
        lastLogins.clear();
        country = "GB";
    }

    /** Every object received since start or reset, in order. */
    public List<JsonObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Sends the object to the logged-in clients, or to every client when none is logged in. */
    public void push(JsonObject message) {
        List<Client> targets = new ArrayList<>();
        for (Client c : clients) {
            if (c.player != null) {
                targets.add(c);
            }
        }
        for (Client c : targets.isEmpty() ? clients : targets) {
            c.send(message);
        }
    }

    /** Stops accepting and closes every connection. */
    public void close() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) {
            c.close();
        }
        clients.clear();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Client client = new Client(serverSocket.accept());
                clients.add(client);
                daemon("Live1StandIn-client", client::serve).start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    System.err.println("Live1StandIn: accept failed: " + e);
                }
            }
        }
    }

    /** Pushes Balance to a logged-in client when its player's balance moved (e.g. a Live2 bet). */
    private void balanceLoop() {
        while (!serverSocket.isClosed()) {
            for (Client c : clients) {
                StandInAccounts.Player p = c.player;
                if (p != null && p.balance != c.sentBalance) {
                    c.sendBalance(false);
                }
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static Thread daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** One connection and its session. */
    private final class Client {
        final Socket socket;
        Writer writer;
        volatile boolean forgotten;
        /** Client parameters ("client") from the last Login or GetUrls. */
        JsonObject params = new JsonObject();
        /** Logged-in player. */
        volatile StandInAccounts.Player player;
        volatile long sentBalance;
        boolean balanceSent;
        /** A login held back for terms or a password change. */
        StandInAccounts.Player pending;

        Client(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            try {
                writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().isEmpty() || forgotten) {
                        continue;
                    }
                    JsonObject o;
                    try {
                        o = JsonParser.parseString(line).getAsJsonObject();
                    } catch (RuntimeException e) {
                        System.err.println("Live1StandIn: bad line: " + line);
                        continue;
                    }
                    received.add(o);
                    if (!handle(o)) {
                        break;
                    }
                }
            } catch (IOException ignored) {
                // the client went away
            }
            close();
            clients.remove(this);
        }

        /** Answers one object; false ends the session. */
        boolean handle(JsonObject o) {
            String type = str(o, "type");
            if (type == null) {
                type = "";
            }
            switch (type) {
                case "GetUrls":
                    if (o.has("client") && o.get("client").isJsonObject()) {
                        params = o.getAsJsonObject("client");
                    }
                    send(urls(o.getAsJsonArray("types")));
                    return true;
                case "Login":
                    login(o);
                    return true;
                case "TermsAndConditions":
                    return terms(o.has("accepted") && o.get("accepted").getAsBoolean());
                case "ChangePassword":
                    changePassword(str(o, "oldPassword"), str(o, "newPassword"));
                    return true;
                case "Live2Token": {
                    if (player == null) {
                        send(error("Live2Token", ERR_SESSION_ENDED));
                        return true;
                    }
                    JsonObject r = message("Live2TokenResponse");
                    r.addProperty("token", StandInAccounts.issueToken(player));
                    send(r);
                    return true;
                }
                case "TempToken": {
                    JsonElement id = o.get("requestId");
                    if (player == null) {
                        JsonObject e = error("TempToken", ERR_SESSION_ENDED);
                        e.add("requestId", id);
                        send(e);
                        return true;
                    }
                    JsonObject r = message("TempTokenResponse");
                    r.add("requestId", id);
                    r.addProperty("token", StandInAccounts.issueToken(player));
                    send(r);
                    return true;
                }
                case "Logout":
                    // A forced logout (the client's session rules ended it, e.g. inactivity) is
                    // answered with the session-ended error before the connection closes.
                    if (player != null && o.has("ummStop") && o.get("ummStop").getAsBoolean()) {
                        send(error("Logout", ERR_SESSION_ENDED));
                    }
                    player = null;
                    pending = null;
                    return false;
                case "UMSLogout":
                    player = null;
                    pending = null;
                    return false;
                case "GetIpInfoRequest": {
                    JsonObject r = message("GetIpInfoResponse");
                    JsonObject data = new JsonObject();
                    data.addProperty("country", country);
                    r.add("data", data);
                    send(r);
                    return true;
                }
                default:
                    System.err.println("Live1StandIn: unknown message: " + o);
                    return true;
            }
        }

        /** URL templates for the requested types (the client's Urls umsKeys). */
        JsonObject urls(JsonArray types) {
            JsonArray list = new JsonArray();
            if (types != null) {
                for (JsonElement t : types) {
                    JsonObject u = new JsonObject();
                    u.addProperty("type", t.getAsString());
                    u.addProperty("url", urlTemplate(t.getAsString()));
                    list.add(u);
                }
            }
            JsonObject r = message("Urls");
            r.add("urls", list);
            return r;
        }

        void login(JsonObject o) {
            if (o.has("client") && o.get("client").isJsonObject()) {
                params = o.getAsJsonObject("client");
            }
            player = null;
            pending = null;
            String user = str(o, "user");
            String secret = str(o, "password");
            StandInAccounts.Player p = "TEMP_TOKEN".equals(str(o, "loginType"))
                    ? tokenPlayer(user, secret) : passwordPlayer(user, secret);
            if (p == null) {
                send(error("Login", ERR_LOGIN_FAILED));
                return;
            }
            if (p.rgLimit != null) {
                // A responsible-gaming limit: the notice ends the session.
                JsonObject e = error("Login", ERR_RG_LIMIT);
                for (String param : new String[]{"messageId", "rgLoginLimit", "message", p.rgLimit, "behaviour", "logout"}) {
                    e.getAsJsonArray("errorParams").add(param);
                }
                send(e);
                return;
            }
            pending = p;
            proceed();
        }

        /** Asks for what the pending player still owes, else completes the login. */
        void proceed() {
            StandInAccounts.Player p = pending;
            if (p.termsPending) {
                JsonObject r = message("TermsAndConditionsRequest");
                r.addProperty("url", "http://127.0.0.1:" + PAGES_PORT + "/terms?version=" + TERMS_VERSION);
                r.addProperty("version", TERMS_VERSION);
                send(r);
                return;
            }
            if (p.passwordChangeRequired) {
                send(message("ChangePasswordRequest"));
                return;
            }
            pending = null;
            player = p;
            String now = loginTime();
            String previous = lastLogins.put(p.username, now);

            JsonObject r = message("LoginResponse");
            r.addProperty("username", p.username);
            r.addProperty("sessionToken", UUID.randomUUID().toString());
            r.addProperty("component", LIVE2_COMPONENT);
            r.addProperty("currency", p.currency);
            r.addProperty("playerCode", playerCode(p));
            if (previous != null) {
                r.addProperty("previousLoginTime", previous);
            }
            send(r);

            JsonObject info = message("PlayerInfo");
            info.addProperty("username", p.username);
            info.addProperty("currency", p.currency);
            info.addProperty("casinoName", str(params, "casinoName"));
            info.addProperty("language", str(params, "language"));
            info.addProperty("clientType", clientType());
            info.addProperty("countryCode", country);
            send(info);

            balanceSent = false;
            sendBalance(true);
        }

        boolean terms(boolean accepted) {
            StandInAccounts.Player p = pending;
            if (p == null || !p.termsPending) {
                return true;
            }
            if (accepted) {
                p.termsPending = false;
                proceed();
                return true;
            }
            // Declined: the login fails and the session ends (the client logs out).
            pending = null;
            JsonObject e = error("Login", ERR_SESSION_ENDED);
            e.getAsJsonArray("errorParams").add("behaviour");
            e.getAsJsonArray("errorParams").add("logout");
            send(e);
            return true;
        }

        void changePassword(String oldPassword, String newPassword) {
            StandInAccounts.Player p = pending != null ? pending : player;
            if (p == null || newPassword == null || newPassword.isEmpty() || !passwordMatches(p, oldPassword)) {
                send(error("ChangePassword", ERR_LOGIN_FAILED));
                return;
            }
            p.password = newPassword;
            p.passwordChangeRequired = false;
            send(message("PasswordChanged"));
            if (pending == p) {
                proceed();
            }
        }

        StandInAccounts.Player passwordPlayer(String user, String password) {
            StandInAccounts.Player p = StandInAccounts.find(user);
            return p != null && passwordMatches(p, password) ? p : null;
        }

        StandInAccounts.Player tokenPlayer(String user, String token) {
            StandInAccounts.Player p = StandInAccounts.playerOf(token);
            return p != null && p.username.equalsIgnoreCase(user) ? p : null;
        }

        /** Balance in cents; change is the move since the last Balance (0 on the first). */
        synchronized void sendBalance(boolean always) {
            StandInAccounts.Player p = player;
            if (p == null) {
                return;
            }
            long balance = p.balance;
            if (!always && (!balanceSent || balance == sentBalance)) {
                return;
            }
            JsonObject r = message("Balance");
            r.addProperty("balance", balance);
            r.addProperty("currency", p.currency);
            r.addProperty("clientType", clientType());
            r.addProperty("change", balanceSent ? balance - sentBalance : 0);
            sentBalance = balance;
            balanceSent = true;
            send(r);
        }

        String clientType() {
            String t = str(params, "clientType");
            return t == null ? "casino" : t;
        }

        synchronized void send(JsonObject o) {
            if (writer == null || forgotten) {
                return;
            }
            try {
                writer.write(o.toString());
                writer.write('\n');
                writer.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The URL template of a type, the one table both stand-in servers answer GetUrls from. Its
     * placeholders are those the app fills: the login page's from the launcher, the cashier's and
     * the registration's from the web viewer (user values, a temp token, the register success and
     * back URLs).
     */
    public static String urlTemplate(String type) {
        String base = "http://127.0.0.1:" + PAGES_PORT + "/";
        switch (type) {
            case "login":
            case "thirdPartyLogin":
                return base + type + "?lang=[language]&uuid=[uuid]&vendorId=[vendorId]";
            case "registration":
                return base + type + "?successUrl=[successUrl]&backUrl=[backUrl]";
            case "akatekCashier":
                return base + "cashier?username=[username]&userIdHash=[userIdHash]&token=[tempToken:CASHIER_SHORT_ONE_TIME]";
            case "promotion":
                return base + type + "?username=[username]";
            default:
                return base + type;
        }
    }

    /**
     * The password in the one form the app's config gives: as typed, or for fund-transfer wallets
     * the hex digest (MD5 for hashingType 1, else SHA-256) of user name + password, or of the
     * password alone with ignoreLoginOnHashingPwd.
     */
    static boolean passwordMatches(StandInAccounts.Player p, String given) {
        JsonObject internal = appConfig().getAsJsonObject("internal");
        String expected = p.password;
        if ("fundTransfer".equalsIgnoreCase(str(internal, "walletConfiguration"))) {
            String login = internal.get("ignoreLoginOnHashingPwd").getAsBoolean() ? "" : p.username;
            expected = hex(internal.get("hashingType").getAsInt() == 1 ? "MD5" : "SHA-256", login + p.password);
        }
        return expected.equals(given);
    }

    /** The app's config asset, as the app reads it at its start. */
    private static JsonObject appConfig() {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("src/main/assets/winforfun88.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stable positive number per player. */
    private static long playerCode(StandInAccounts.Player p) {
        return p.username.hashCode() & 0x7fffffffL;
    }

    private static String loginTime() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    /** An Error in the CasinoError form: errorCode and a flat key/value errorParams list. */
    private static JsonObject error(String request, int code) {
        JsonObject e = message("Error");
        e.addProperty("request", request);
        e.addProperty("errorCode", code);
        e.add("errorParams", new JsonArray());
        return e;
    }

    private static JsonObject message(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}

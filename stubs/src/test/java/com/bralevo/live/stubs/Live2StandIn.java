package com.bralevo.live.stubs;

import com.bralevo.live.newlive2.QualifierData;
import com.bralevo.live.proto.LobbySubscribeRequest;
import com.bralevo.live.proto.LobbyUnsubscribeRequest;
import com.bralevo.live.proto.common.KeyValue;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.config.ClientConfigRequest;
import com.bralevo.live.proto.config.ClientConfigResponse;
import com.bralevo.live.proto.lobby.LobbyUnsubscribeResponse;
import com.bralevo.live.proto.user.BalanceBreakDownRequest;
import com.bralevo.live.proto.user.BalanceBreakDownResponse;
import com.bralevo.live.proto.user.ChooseNicknameRequest;
import com.bralevo.live.proto.user.ChooseNicknameResponse;
import com.bralevo.live.proto.user.GetTemporaryTokenRequest;
import com.bralevo.live.proto.user.GetTemporaryTokenResponse;
import com.bralevo.live.proto.user.GetUrlsRequest;
import com.bralevo.live.proto.user.GetUrlsResponse;
import com.bralevo.live.proto.user.LoginRequest;
import com.bralevo.live.proto.user.LoginResponse;
import com.bralevo.live.proto.user.LogoutRequest;
import com.bralevo.live.proto.user.NotifyBalanceChange;
import com.bralevo.live.proto.user.NotifyBalanceChange.BalanceUpdate.BalanceType;
import com.bralevo.live.proto.user.ShowMessageNotification;
import com.bralevo.live.proto.user.TermsAndConditionsDecisionRequest;
import com.bralevo.live.proto.user.TimeRequest;
import com.bralevo.live.proto.user.TimeResponse;
import com.bralevo.openapi.core.messages.data.context.MessageWrapper;
import com.google.gson.JsonObject;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;

/**
 * Stand-in for the operator's Live2 server: the Wire protobuf server that the app's
 * newlive2.ProtocolDispatcher talks to. Plain TCP on 127.0.0.1. Frames both ways: a 4-byte
 * big-endian length, then a MessageWrapper {qualifier, correlationId, data}; a response carries
 * its request's correlation id and header, a notification no correlation id. Players, balances and
 * tokens come from StandInAccounts. It answers what the app's start, login and native lobby use
 * (the lobby is a StandInLobby: settings, tables, their updates; nicknames are checked against the
 * players), and the game messages of the roulette table the lobby lists (StandInRoulette); every
 * message received is kept for the tests.
 */
public final class Live2StandIn {

    private final ServerSocket server;
    private final Wire wire = new Wire();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final List<Message> received = new CopyOnWriteArrayList<>();
    /** How far this server's clock runs ahead of the machine's, in ms. */
    private volatile long clockOffset;
    /** The oldest client version a login is accepted from (a.b.c.d); null accepts every one. */
    public volatile String minimumClientVersion;
    private volatile StandInLobby lobby = new StandInLobby();
    /** The roulette table its lobby lists. */
    public final StandInRoulette roulette = new StandInRoulette();
    /** The blackjack tables. */
    public final StandInBlackjack blackjack = new StandInBlackjack();
    /** The HiLo table its lobby lists. */
    public final StandInHilo hilo = new StandInHilo();

    private Live2StandIn(ServerSocket server) {
        this.server = server;
    }

    /** Binds 127.0.0.1:port and accepts clients, each on its own daemon thread. */
    public static Live2StandIn start(int port) throws IOException {
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        final Live2StandIn standIn = new Live2StandIn(socket);
        Thread acceptor = new Thread(standIn::acceptLoop, "Live2StandIn-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return standIn;
    }

    /**
     * Forgets the connected clients (their connections stay open and unanswered, so that the
     * last test's app, whose threads live on, sees no server drop during the next test), and
     * drops the received messages and the clock offset.
     */
    public void reset() {
        for (Session session : sessions) {
            session.forgotten = true;
        }
        sessions.clear();
        received.clear();
        clockOffset = 0;
        minimumClientVersion = null;
        blackjack.reset();
        lobby = new StandInLobby();
        roulette.reset();
        hilo.reset();
    }

    /** A round at the lobby's tables: each draws its result, which goes to the subscribed clients. */
    public void lobbyRound() {
        push(lobby.round());
    }

    /** A new roulette table opens in the lobby. */
    public void openLobbyTable(long id, String name) {
        push(lobby.open(id, name));
    }

    /** The lobby's table goes offline. */
    public void closeLobbyTable(long id) {
        push(lobby.close(id));
    }

    /** The messages received from the clients, oldest first. */
    public List<Message> received() {
        return new ArrayList<>(received);
    }

    /**
     * Sends a notification to every connected client. A message without a header gets the
     * client's current window id.
     */
    public void push(Message message) {
        for (Session session : sessions) {
            session.send(withHeader(message, session.windowId), null);
        }
    }

    /** Sets this server's clock ahead of (or behind) the machine's clock. */
    public void setClockOffset(long millis) {
        clockOffset = millis;
    }

    public void close() {
        for (Session session : sessions) {
            session.close();
        }
        reset();
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Session session = new Session(server.accept());
                sessions.add(session);
                Thread reader = new Thread(session::readLoop, "Live2StandIn-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    System.err.println("Live2StandIn: accept failed: " + e);
                }
            }
        }
    }

    private static MessageHeader header(String windowId) {
        return new MessageHeader.Builder().setWindowId(windowId).build();
    }

    /** The player's total and playable balance, as the game tables send it. */
    static NotifyBalanceChange balanceChange(MessageHeader header, long balance) {
        List<NotifyBalanceChange.BalanceUpdate> updates = new ArrayList<>();
        for (NotifyBalanceChange.BalanceUpdate.BalanceType type : Arrays.asList(
                NotifyBalanceChange.BalanceUpdate.BalanceType.GAMING_TOTAL_BALANCE,
                NotifyBalanceChange.BalanceUpdate.BalanceType.GAMING_PLAYABLE_BALANCE)) {
            updates.add(new NotifyBalanceChange.BalanceUpdate.Builder().balanceType(type).balance(balance).build());
        }
        return new NotifyBalanceChange.Builder().header(header).balanceUpdates(updates).build();
    }

    /** The message itself, or a copy with the header of windowId when its header is unset. */
    static Message withHeader(Message message, String windowId) {
        try {
            Field field = message.getClass().getField("header");
            if (field.get(message) != null || windowId == null) {
                return message;
            }
            Class<?> builderClass = Class.forName(message.getClass().getName() + "$Builder");
            Object builder = builderClass.getConstructor(message.getClass()).newInstance(message);
            builderClass.getField("header").set(builder, header(windowId));
            return (Message) builderClass.getMethod("build").invoke(builder);
        } catch (NoSuchFieldException e) {
            return message;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The web lobby entry of native_app_config, for every client version from 1.0.0.0 on. */
    private String nativeAppConfig() {
        JsonObject version = new JsonObject();
        version.addProperty("url", "http://127.0.0.1:" + server.getLocalPort() + "/weblobby/[gameCode]/index.html");
        JsonObject versions = new JsonObject();
        versions.add("1.0.0.0", version);
        JsonObject config = new JsonObject();
        config.add("wrappedGames", versions);
        return config.toString();
    }

    /** One connected client. */
    private final class Session implements StandInRoulette.Client, StandInHilo.Client {
        private final Socket socket;
        private final DataOutputStream out;
        /** The window id of the client's last request. */
        private volatile String windowId;
        private volatile StandInAccounts.Player player;
        private volatile boolean forgotten;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void readLoop() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    if (forgotten) {
                        continue;
                    }
                    MessageWrapper wrapper = wire.parseFrom(frame, MessageWrapper.class);
                    Class<? extends Message> type = QualifierData.getClass(wrapper.qualifier);
                    if (type == null) {
                        System.err.println("Live2StandIn: unknown qualifier " + wrapper.qualifier);
                        continue;
                    }
                    Message message = wire.parseFrom(wrapper.data == null ? new byte[0] : wrapper.data.toByteArray(), type);
                    received.add(message);
                    handle(message, wrapper.correlationId);
                }
            } catch (EOFException e) {
                // the client closed the connection
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.err.println("Live2StandIn: connection lost: " + e);
                }
            }
            close();
        }

        private void handle(Message message, String correlationId) {
            MessageHeader header = headerOf(message);
            if (header != null && header.windowId != null) {
                windowId = header.windowId;
            }
            if (message instanceof ClientConfigRequest) {
                List<KeyValue> options = Collections.singletonList(new KeyValue.Builder()
                        .key("native_app_config").value(nativeAppConfig()).build());
                ClientConfigResponse.VideoConfig video = new ClientConfigResponse.VideoConfig.Builder()
                        .analyzerConfig(new ClientConfigResponse.AnalyzerConfig.Builder()
                                .url("http://127.0.0.1:" + server.getLocalPort() + "/video-statistics")
                                .updatePeriod(60_000L)
                                .build())
                        .build();
                send(new ClientConfigResponse.Builder().header(header)
                        .config(new ClientConfigResponse.Config.Builder().additionalOptionsList(options).videoConfig(video).build())
                        .build(), correlationId);
            } else if (message instanceof LoginRequest) {
                login((LoginRequest) message, header, correlationId);
            } else if (message instanceof TimeRequest) {
                send(new TimeResponse.Builder().header(header)
                        .clientTime(((TimeRequest) message).clientTime)
                        .serverTime(now())
                        .build(), correlationId);
            } else if (message instanceof GetUrlsRequest) {
                List<GetUrlsResponse.Url> urls = new ArrayList<>();
                for (String type : ((GetUrlsRequest) message).urlTypeList) {
                    urls.add(new GetUrlsResponse.Url.Builder().urlType(type)
                            .url(Live1StandIn.urlTemplate(type)).build());
                }
                send(new GetUrlsResponse.Builder().header(header).urlsList(urls).build(), correlationId);
            } else if (message instanceof GetTemporaryTokenRequest) {
                if (player != null) {
                    send(new GetTemporaryTokenResponse.Builder().header(header)
                            .token(StandInAccounts.issueToken(player)).build(), correlationId);
                }
            } else if (message instanceof BalanceBreakDownRequest) {
                if (player != null) {
                    send(balanceBreakdown(player, header), correlationId);
                }
            } else if (message instanceof TermsAndConditionsDecisionRequest) {
                if (player != null && Boolean.TRUE.equals(((TermsAndConditionsDecisionRequest) message).accepted)) {
                    player.termsPending = false;
                }
            } else if (message instanceof LobbySubscribeRequest) {
                send(lobby.settings(), null);
                send(lobby.subscribeResponse(), correlationId);
            } else if (message instanceof LobbyUnsubscribeRequest) {
                send(new LobbyUnsubscribeResponse.Builder().errorType(LobbyUnsubscribeResponse.ErrorType.SUCCESS).build(), correlationId);
            } else if (message instanceof ChooseNicknameRequest) {
                if (player != null) {
                    String name = ((ChooseNicknameRequest) message).nickName;
                    ChooseNicknameResponse.ErrorType error = nicknameError(player, name);
                    if (error == ChooseNicknameResponse.ErrorType.SUCCESS) {
                        player.nickname = name;
                    }
                    send(new ChooseNicknameResponse.Builder().header(header).errorType(error).nickName(name).build(), correlationId);
                }
            } else if (message instanceof LogoutRequest) {
                close();
            } else if (player != null && hilo.handle(this, message, header, correlationId)) {
                // a message of the HiLo table
            } else if (player != null && blackjack.handle(this, message, header, correlationId)) {
                // a blackjack table took it
            } else if (StandInRoulette.handles(message) && player != null) {
                roulette.handle(this, message, header, correlationId);
            }
        }

        private void login(LoginRequest request, MessageHeader header, String correlationId) {
            if (minimumClientVersion != null && olderThan(request.clientVersion, minimumClientVersion)) {
                send(new LoginResponse.Builder().header(header)
                        .errorType(LoginResponse.ErrorType.UNSUPPORTED_CLIENT)
                        .username(request.username)
                        .build(), correlationId);
                return;
            }
            StandInAccounts.Player found = null;
            if (request.tokenPayload != null) {
                found = StandInAccounts.playerOf(request.tokenPayload.sessionToken);
                if (found != null && !found.username.equalsIgnoreCase(request.username)) {
                    found = null;
                }
            } else if (request.pwdPayload != null) {
                found = StandInAccounts.authenticate(request.username, request.pwdPayload.password);
            }
            if (found != null && found.live2Refusal != null) {
                send(new ShowMessageNotification.Builder().header(header).message(found.live2Refusal)
                        .closeClient(false).type(ShowMessageNotification.Type.INFO).build(), null);
                found = null;
            }
            if (found == null) {
                send(new LoginResponse.Builder().header(header)
                        .errorType(LoginResponse.ErrorType.AUTH)
                        .username(request.username)
                        .build(), correlationId);
                return;
            }
            player = found;
            // A player without a nickname is asked to choose one; the user name is the suggestion.
            send(new LoginResponse.Builder().header(header)
                    .username(found.username)
                    .nickname(found.nickname != null ? found.nickname : found.username)
                    .currencyCode(found.currency)
                    .chooseNickName(found.nickname == null)
                    .sessionStartTimestamp(now())
                    .build(), correlationId);
            List<NotifyBalanceChange.BalanceUpdate> updates = new ArrayList<>();
            updates.add(new NotifyBalanceChange.BalanceUpdate.Builder()
                    .balanceType(BalanceType.GAMING_TOTAL_BALANCE).balance(found.balance).build());
            updates.add(new NotifyBalanceChange.BalanceUpdate.Builder()
                    .balanceType(BalanceType.GAMING_PLAYABLE_BALANCE).balance(found.balance).build());
            send(new NotifyBalanceChange.Builder().header(header).balanceUpdates(updates).build(), null);
            blackjack.afterLogin(this, header);
        }

        /**
         * Why the nickname can't be the player's: one already chosen, a name another player has
         * (in any letter case), more than 16 characters, or characters other than letters and
         * digits; else SUCCESS.
         */
        private ChooseNicknameResponse.ErrorType nicknameError(StandInAccounts.Player of, String name) {
            if (of.nickname != null) {
                return ChooseNicknameResponse.ErrorType.ALREADY_CHOSEN;
            }
            if (name == null || !name.matches("[A-Za-z0-9]+")) {
                return ChooseNicknameResponse.ErrorType.WRONG_FORMAT;
            }
            if (name.length() > 16) {
                return ChooseNicknameResponse.ErrorType.NICKNAME_TOO_LONG;
            }
            return StandInAccounts.nicknameTaken(name) ? ChooseNicknameResponse.ErrorType.ALREADY_EXISTS
                    : ChooseNicknameResponse.ErrorType.SUCCESS;
        }

        /** The player's balance split into the casino bonuses and the rest. */
        private BalanceBreakDownResponse balanceBreakdown(StandInAccounts.Player of, MessageHeader header) {
            List<BalanceBreakDownResponse.Bonus> bonuses = new ArrayList<>();
            long general = of.balance;
            for (Map.Entry<String, Long> bonus : of.bonuses.entrySet()) {
                bonuses.add(new BalanceBreakDownResponse.Bonus.Builder()
                        .name(bonus.getKey()).casinoBonusAmount(bonus.getValue()).build());
                general -= bonus.getValue();
            }
            return new BalanceBreakDownResponse.Builder().header(header)
                    .generalBalanceName("Cash")
                    .generalBalance(Math.max(general, 0))
                    .bonuses(bonuses)
                    .build();
        }

        @Override
        public StandInAccounts.Player player() {
            return player;
        }

        @Override
        public synchronized void send(Message message, String correlationId) {
            if (forgotten) {
                return;
            }
            byte[] frame = new MessageWrapper.Builder()
                    .setQualifier(QualifierData.getQualifier(message.getClass()))
                    .setCorrelationId(correlationId)
                    .setData(ByteString.of(message.toByteArray()))
                    .build()
                    .toByteArray();
            try {
                out.writeInt(frame.length);
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                // The client may have closed its side already: what it sent before is still read.
                System.err.println("Live2StandIn: write failed: " + e);
            }
        }

        void close() {
            roulette.leaveAll(this);
            if (player != null) {
                blackjack.leaveAll(this);
                hilo.leaveAll(this);
            }
            player = null;
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Whether dotted version a is older than b, compared part by part as numbers. */
    private static boolean olderThan(String a, String b) {
        String[] pa = (a == null ? "" : a).split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length && !pa[i].isEmpty() ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static MessageHeader headerOf(Message message) {
        try {
            Object header = message.getClass().getField("header").get(message);
            return header instanceof MessageHeader ? (MessageHeader) header : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

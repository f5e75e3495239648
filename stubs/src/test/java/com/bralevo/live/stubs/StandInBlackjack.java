package com.bralevo.live.stubs;

import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.game.JoinError;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.LeavePositionRequest;
import com.bralevo.live.proto.game.LeaveTableRequest;
import com.bralevo.live.proto.game.OpenBrokenGameRequest;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PlayerActionRequest;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.TakePositionRequest;
import com.bralevo.live.proto.user.BrokenGamesResponse;
import com.bralevo.live.protocol.ClientPlatform;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Live2 server's two blackjack tables, the ones its lobby lists: the 7-seat table
 * (with 21+3, three seats a player; three of its seats are other players') and the Unlimited one. A client's game window reserves a seat
 * at one of them and joins it; the window's game messages then go to its table. After a login, a
 * player whose last session left a round open hears of the broken game, and the new session
 * reopens it.
 */
public final class StandInBlackjack {
    public static final long TABLE_ID = 1004;
    public static final String TABLE_NAME = "Blackjack Silver";
    public static final long UNLIMITED_TABLE_ID = 1010;
    public static final String UNLIMITED_TABLE_NAME = "Unlimited Blackjack";

    public final BlackjackStandInTable table = new BlackjackStandInTable(TABLE_ID, TABLE_NAME, "Lena", false, 500, 50_000, true, 3);
    public final BlackjackStandInTable unlimitedTable = new BlackjackStandInTable(UNLIMITED_TABLE_ID, UNLIMITED_TABLE_NAME, "Omar", true, 200, 20_000, true, 5);

    StandInBlackjack() {
        seatGuests();
    }

    /** The 7-seat table's other players, as the lobby lists them. */
    private void seatGuests() {
        table.seatGuest(2, "Marco");
        table.seatGuest(4, "Jin");
        table.seatGuest(7, "Ola");
    }
    private final List<Window> windows = new ArrayList<>();

    /** A client's game window at one of the tables. */
    private static final class Window implements BlackjackStandInTable.Client {
        final StandInRoulette.Client connection;
        final String id;
        final BlackjackStandInTable table;
        boolean joined;

        Window(StandInRoulette.Client connection, String id, BlackjackStandInTable table) {
            this.connection = connection;
            this.id = id;
            this.table = table;
        }

        @Override
        public StandInAccounts.Player player() {
            return connection.player();
        }

        @Override
        public void send(Message message, String correlationId) {
            connection.send(Live2StandIn.withHeader(message, id), correlationId);
        }

        @Override
        public void sendBalance() {
            send(Live2StandIn.balanceChange(null, player().balance), null);
        }
    }

    /** No windows; both tables as they start. */
    public void reset() {
        synchronized (this) {
            windows.clear();
        }
        table.reset();
        unlimitedTable.reset();
        seatGuests();
    }

    private BlackjackStandInTable table(Long id) {
        return id == null ? null : id == TABLE_ID ? table : id == UNLIMITED_TABLE_ID ? unlimitedTable : null;
    }

    /** The window's table, when it is at a blackjack table. */
    private synchronized Window find(StandInRoulette.Client connection, String windowId) {
        for (Window window : windows) {
            if (window.connection == connection && window.id.equals(windowId)) {
                return window;
            }
        }
        return null;
    }

    /** Handles the message when it is for a blackjack table; false when it isn't. */
    boolean handle(StandInRoulette.Client connection, Message message, MessageHeader header, String correlationId) {
        String windowId = header == null || header.windowId == null ? "" : header.windowId;
        if (message instanceof ReserveSeatRequest) {
            BlackjackStandInTable of = table(((ReserveSeatRequest) message).tableId);
            if (of == null) {
                return false;
            }
            synchronized (this) {
                windows.add(new Window(connection, windowId, of));
            }
            connection.send(new ReserveSeatResponse.Builder().header(header).gameTableInfo(of.tableInfo()).build(), correlationId);
            return true;
        }
        if (message instanceof OpenBrokenGameRequest) {
            GameType type = ((OpenBrokenGameRequest) message).gameType;
            BlackjackStandInTable of = type == GameType.GAME_TYPE_UNLIMITED_BLACKJACK ? unlimitedTable : table;
            Window window = new Window(connection, windowId, of);
            synchronized (this) {
                windows.add(window);
            }
            of.openBrokenGame(window, header, correlationId);
            return true;
        }
        Window window = find(connection, windowId);
        if (window == null) {
            return false;
        }
        if (message instanceof JoinRequest) {
            if (!((JoinRequest) message).tableId.equals(window.table.id)) {
                connection.send(new JoinError.Builder().setHeader(header).setErrorType(JoinError.ErrorType.TABLE_NOT_FOUND).build(), correlationId);
                return true;
            }
            window.joined = true;
            connection.send(window.table.join(window, header), correlationId);
        } else if (message instanceof PlaceBetsRequest) {
            window.table.placeBets(window, (PlaceBetsRequest) message, header, correlationId);
        } else if (message instanceof TakePositionRequest) {
            window.table.takePosition(window, ((TakePositionRequest) message).position, header, correlationId);
        } else if (message instanceof LeavePositionRequest) {
            window.table.leavePosition(window, ((LeavePositionRequest) message).position, header, correlationId);
        } else if (message instanceof PlayerActionRequest) {
            window.table.playerAction(window, (PlayerActionRequest) message, header, correlationId);
        } else if (message instanceof LeaveTableRequest) {
            leave(window, false);
        } else {
            return false;
        }
        return true;
    }

    private void leave(Window window, boolean sessionEnded) {
        synchronized (this) {
            windows.remove(window);
        }
        window.table.leave(window, sessionEnded);
    }

    /** The client is gone: its windows leave their tables, and a round it was deciding breaks off. */
    void leaveAll(StandInRoulette.Client connection) {
        List<Window> gone = new ArrayList<>();
        synchronized (this) {
            for (Window window : windows) {
                if (window.connection == connection) {
                    gone.add(window);
                }
            }
        }
        for (Window window : gone) {
            leave(window, true);
        }
    }

    /** After the player's login: the broken rounds its last session left, when there are any. */
    void afterLogin(StandInRoulette.Client connection, MessageHeader header) {
        List<BrokenGameInfo> broken = new ArrayList<>();
        String username = connection.player().username;
        if (table.hasBrokenRound(username)) {
            broken.add(brokenGame(GameType.GAME_TYPE_BJ));
        }
        if (unlimitedTable.hasBrokenRound(username)) {
            broken.add(brokenGame(GameType.GAME_TYPE_UNLIMITED_BLACKJACK));
        }
        if (!broken.isEmpty()) {
            connection.send(new BrokenGamesResponse.Builder().header(header).brokenGames(broken).build(), null);
        }
    }

    private static BrokenGameInfo brokenGame(GameType type) {
        return new BrokenGameInfo.Builder().clientPlatform(ClientPlatform.CLIENT_PLATFORM_MOBILE_NATIVE)
                .clientType("casino").gameType(type).build();
    }
}

package com.bralevo.live.stubs;

import com.bralevo.live.proto.chat.ChatClientToServer;
import com.bralevo.live.proto.chat.ChatClientToServerError;
import com.bralevo.live.proto.chat.ChatClientToServerResponse;
import com.bralevo.live.proto.chat.ChatServerToClient;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameRoundStart;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinError;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.LeaveTableRequest;
import com.bralevo.live.proto.game.PlaceBetsError;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PlaceBetsResponse;
import com.bralevo.live.proto.game.ReserveSeatError;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.RouletteHistorySliderUpdates;
import com.bralevo.live.proto.game.TipError;
import com.bralevo.live.proto.game.TipRequest;
import com.bralevo.live.proto.game.TipResponse;
import com.bralevo.live.proto.user.NotifyBalanceChange;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Live2 server's roulette tables (single zero): the lobby's Roulette Live, and
 * its French and exclusive tables (the exclusive one with a jackpot and a base and a zoomed
 * stream). Each table answers chat (a message over CHAT_MAX characters is refused) and dealer
 * tips (refused when the balance is short), and takes the jackpot's stake with the bets that play
 * it.
 * A client reserves a seat, then joins; each joined window (a client's game window) gets rounds
 * of its own: betting open for bettingTime ms, then the spin, a number drawn at random (0-36),
 * the bets settled at single-zero odds, the result, the new balance and the last numbers, and
 * after a pause the next round. Bets are taken against the round, the limits and the balance.
 * The table keeps its own table of the numbers each bet position covers. Tests may shorten the
 * times, fill the table, have the dealer spin at once, or cancel a round (its bets come back).
 */
public final class StandInRoulette {
    /** The lobby's Roulette Live (StandInLobby). */
    public static final long TABLE_ID = 1001;
    public static final String TABLE_NAME = "Roulette Live";
    public static final String DEALER = "Anna";
    /** The table's colour, 0xRRGGBB. */
    public static final int TABLE_COLOR = 0x0B6623;
    /** The most a round's bets may sum to, in cents. */
    public static final long TABLE_MAX = 200_000;
    private static final List<Integer> RED = Arrays.asList(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);
    /** The lobby's French and exclusive tables (StandInLobby). */
    public static final long FRENCH_ID = 1008;
    public static final String FRENCH_NAME = "French Roulette";
    public static final long EXCLUSIVE_ID = 1009;
    public static final String EXCLUSIVE_NAME = "Exclusive Roulette";
    /** The longest chat message a table takes. */
    public static final int CHAT_MAX = 200;

    /** A table's own properties. */
    public static final class Table {
        public final String name;
        public final String dealer;
        /** The jackpot states the table offers; none for no jackpot. */
        public volatile List<GameTableInfo.JackpotState> jackpotStates = new ArrayList<>();
        /** The table's stream types ("hd" the base view, "hd_full" the zoomed one). */
        public volatile List<String> streams = new ArrayList<>();

        Table(String name, String dealer) {
            this.name = name;
            this.dealer = dealer;
        }
    }

    /** A connected client of the Live2 stand-in. */
    interface Client {
        void send(Message message, String correlationId);

        StandInAccounts.Player player();
    }

    public volatile long bettingTime;
    public volatile long spinTime;
    public volatile long pauseTime;
    /** Free seats; a join with none is refused as TABLE_FULL. */
    public volatile int seatsLeft;

    private final Random random = new Random();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "Live2StandIn-roulette");
        thread.setDaemon(true);
        return thread;
    });
    private final LinkedList<Integer> lastNumbers = new LinkedList<>();
    private final List<Window> windows = new ArrayList<>();
    private final Map<Long, Table> tables = new HashMap<>();
    private long nextRound;

    /** A client's game window at the table. */
    private final class Window {
        final Client client;
        final String id;
        final Table table;
        final long minBet;
        final long maxBet;
        boolean joined;
        long roundId;
        boolean open;
        final Map<Integer, Long> bets = new HashMap<>();
        ScheduledFuture<?> next;

        Window(Client client, String id, Table table, long minBet, long maxBet) {
            this.client = client;
            this.id = id;
            this.table = table;
            this.minBet = minBet;
            this.maxBet = maxBet;
        }

        MessageHeader header() {
            return new MessageHeader.Builder().setWindowId(id).build();
        }

        void send(Message message) {
            client.send(message, null);
        }
    }

    StandInRoulette() {
        reset();
    }

    /** No windows; the table as it starts, with ten numbers drawn. */
    public synchronized void reset() {
        for (Window window : windows) {
            cancel(window);
        }
        windows.clear();
        bettingTime = 30_000;
        spinTime = 300;
        pauseTime = 300;
        seatsLeft = 7;
        nextRound = 1;
        tables.put(TABLE_ID, new Table(TABLE_NAME, DEALER));
        tables.put(FRENCH_ID, new Table(FRENCH_NAME, "Claire"));
        Table exclusive = new Table(EXCLUSIVE_NAME, "Mia");
        exclusive.jackpotStates = Arrays.asList(GameTableInfo.JackpotState.ON, GameTableInfo.JackpotState.OFF);
        exclusive.streams = Arrays.asList("hd", "hd_full");
        tables.put(EXCLUSIVE_ID, exclusive);
        lastNumbers.clear();
        for (int i = 0; i < 10; i++) {
            lastNumbers.add(random.nextInt(37));
        }
    }

    /** The table with the id, as the next join takes it. */
    public synchronized Table table(long id) {
        return tables.get(id);
    }

    /** The table's last numbers, newest first. */
    public synchronized List<Integer> lastNumbers() {
        return new ArrayList<>(lastNumbers);
    }

    /** The numbers the bet position covers, or null for no such position. */
    static List<Integer> covered(int position) {
        List<Integer> numbers = new ArrayList<>();
        int k = position % 100;
        switch (position / 100) {
            case 0:
                numbers.add(position);
                return position <= 36 ? numbers : null;
            case 1:
                return k >= 1 && k <= 35 && k % 3 != 0 ? Arrays.asList(k, k + 1) : null;
            case 2:
                return k >= 1 && k <= 33 ? Arrays.asList(k, k + 3) : null;
            case 3:
                return k >= 1 && k <= 3 ? Arrays.asList(0, k) : null;
            case 4:
            case 6:
                for (int n = 3 * k - 2; n <= 3 * k + (position / 100 == 6 ? 3 : 0); n++) {
                    numbers.add(n);
                }
                return k >= 1 && k <= (position / 100 == 6 ? 11 : 12) ? numbers : null;
            case 5:
                return k >= 1 && k <= 32 && k % 3 != 0 ? Arrays.asList(k, k + 1, k + 3, k + 4) : null;
            case 7:
            case 8:
                for (int n = 1; n <= 36; n++) {
                    if (position / 100 == 7 ? (n - 1) % 3 == k - 1 : (n - 1) / 12 == k - 1) {
                        numbers.add(n);
                    }
                }
                return k >= 1 && k <= 3 ? numbers : null;
            case 9:
                for (int n = 1; n <= 36; n++) {
                    boolean[] in = {n <= 18, n % 2 == 0, RED.contains(n), !RED.contains(n), n % 2 == 1, n > 18};
                    if (k >= 1 && k <= 6 && in[k - 1]) {
                        numbers.add(n);
                    }
                }
                return numbers.isEmpty() ? null : numbers;
            case 11:
                return k >= 1 && k <= 2 ? Arrays.asList(0, k, k + 1) : null;
            default:
                return null;
        }
    }

    static boolean handles(Message message) {
        return message instanceof ReserveSeatRequest || message instanceof JoinRequest
                || message instanceof PlaceBetsRequest || message instanceof LeaveTableRequest
                || message instanceof ChatClientToServer || message instanceof TipRequest;
    }

    synchronized void handle(Client client, Message message, MessageHeader header, String correlationId) {
        String windowId = header == null ? null : header.windowId;
        Window window = find(client, windowId);
        if (message instanceof ReserveSeatRequest) {
            ReserveSeatRequest request = (ReserveSeatRequest) message;
            Table table = request.tableId == null ? null : tables.get(request.tableId);
            if (table == null) {
                client.send(new ReserveSeatError.Builder().setHeader(header)
                        .setErrorType(ReserveSeatError.ErrorType.TABLE_NOT_FOUND).build(), correlationId);
                return;
            }
            windows.add(new Window(client, windowId, table, request.minBet, request.maxBet));
            List<GameTableInfo.VideoStream> streams = new ArrayList<>();
            for (String type : table.streams) {
                streams.add(new GameTableInfo.VideoStream.Builder().url("rtmp://127.0.0.1/live/" + type)
                        .streamType(type).priority(streams.size()).build());
            }
            client.send(new ReserveSeatResponse.Builder().header(header).gameTableInfo(new GameTableInfo.Builder()
                    .tableName(table.name).dealerName(table.dealer).bettingMode(BettingMode.AUTOCONFIRM)
                    .minBet(request.minBet).maxBet(request.maxBet)
                    .rouletteTableInfo(new GameTableInfo.RouletteTableInfo.Builder().maxTableBet(TABLE_MAX).build())
                    .jackpotStates(table.jackpotStates).streams(streams)
                    .build()).build(), correlationId);
        } else if (message instanceof JoinRequest) {
            if (window == null || seatsLeft <= 0) {
                client.send(new JoinError.Builder().setHeader(header)
                        .setErrorType(window == null ? JoinError.ErrorType.TABLE_NOT_FOUND : JoinError.ErrorType.TABLE_FULL).build(), correlationId);
                windows.remove(window);
                return;
            }
            seatsLeft--;
            window.joined = true;
            client.send(new JoinResponse.Builder().header(header)
                    .tableInfo(new JoinResponse.TableInfo.Builder().tableColor(TABLE_COLOR).build()).build(), correlationId);
            window.send(history(window));
            startRound(window);
        } else if (message instanceof PlaceBetsRequest) {
            placeBets(client, window, (PlaceBetsRequest) message, header, correlationId);
        } else if (message instanceof ChatClientToServer) {
            chat(window, ((ChatClientToServer) message).message, header, correlationId);
        } else if (message instanceof TipRequest) {
            tip(window, ((TipRequest) message).amount, header, correlationId);
        } else if (window != null) {
            leave(window);
        }
    }

    private Window find(Client client, String windowId) {
        for (Window window : windows) {
            if (window.client == client && window.id != null && window.id.equals(windowId)) {
                return window;
            }
        }
        return null;
    }

    private void placeBets(Client client, Window window, PlaceBetsRequest request, MessageHeader header, String correlationId) {
        PlaceBetsError.ErrorType error = null;
        long sum = 0;
        long stake = 0;
        if (window == null || !window.joined || window.roundId == 0) {
            error = PlaceBetsError.ErrorType.NO_GAME_ROUND;
        } else if (!window.open) {
            error = PlaceBetsError.ErrorType.BETTING_ROUND_OVER;
        } else {
            long roundSum = 0;
            for (long bet : window.bets.values()) {
                roundSum += bet;
            }
            for (PlaceBetsRequest.Bet bet : request.bets) {
                Long old = window.bets.get(bet.position);
                if (covered(bet.position) == null) {
                    error = PlaceBetsError.ErrorType.ILLEGAL_BET_POSITION;
                } else if (bet.amount < window.minBet) {
                    error = PlaceBetsError.ErrorType.BET_BELOW_LIMIT;
                } else if ((old == null ? 0 : old) + bet.amount > window.maxBet) {
                    error = PlaceBetsError.ErrorType.BET_OVER_LIMIT;
                }
                sum += bet.amount;
            }
            if (Boolean.TRUE.equals(request.jackpot) && !window.table.jackpotStates.isEmpty()) {
                stake = jackpotStake(sum);
            }
            if (error == null && roundSum + sum > TABLE_MAX) {
                error = PlaceBetsError.ErrorType.BET_OVER_LIMIT;
            } else if (error == null && sum + stake > client.player().balance) {
                error = PlaceBetsError.ErrorType.LOW_BALANCE;
            }
        }
        if (error != null) {
            client.send(new PlaceBetsError.Builder().setHeader(header).setErrorType(error).build(), correlationId);
            return;
        }
        client.player().balance -= sum + stake;
        for (PlaceBetsRequest.Bet bet : request.bets) {
            Long old = window.bets.get(bet.position);
            window.bets.put(bet.position, (old == null ? 0 : old) + bet.amount);
        }
        window.send(balance(window));
        client.send(new PlaceBetsResponse.Builder().header(header).build(), correlationId);
    }

    /** The jackpot's stake on bets of the sum: one in a hundred, at least a cent. */
    public static long jackpotStake(long sum) {
        return Math.max(1, sum / 100);
    }

    /** The player's message goes to the table's other players, or is refused as too long. */
    private void chat(Window window, String text, MessageHeader header, String correlationId) {
        if (window == null || !window.joined) {
            return;
        }
        if (text != null && text.length() > CHAT_MAX) {
            window.client.send(new ChatClientToServerError.Builder().setHeader(header)
                    .setErrorType(ChatClientToServerError.ErrorType.ERROR_TOO_LONG_MESSAGE).build(), correlationId);
            return;
        }
        window.client.send(new ChatClientToServerResponse.Builder().header(header).build(), correlationId);
        for (Window other : windows) {
            if (other.table == window.table && other.joined && other.client != window.client) {
                other.send(chatMessage(other, ChatServerToClient.SenderType.PLAYER, window.client.player().nickname, text));
            }
        }
    }

    /** A message of the table's dealer or another player reaches every joined window. */
    public synchronized void chat(ChatServerToClient.SenderType sender, String nickname, String text) {
        for (Window window : windows) {
            if (window.joined) {
                window.send(chatMessage(window, sender, nickname, text));
            }
        }
    }

    private static ChatServerToClient chatMessage(Window window, ChatServerToClient.SenderType sender, String nickname, String text) {
        return new ChatServerToClient.Builder().header(window.header()).senderType(sender).nickname(nickname)
                .message(text).timestamp(System.currentTimeMillis()).build();
    }

    /** The tip goes off the balance, or is refused when the balance is short. */
    private void tip(Window window, Long amount, MessageHeader header, String correlationId) {
        if (window == null || !window.joined || amount == null) {
            return;
        }
        if (amount > window.client.player().balance) {
            window.client.send(new TipError.Builder().setHeader(header).setErrorType(TipError.ErrorType.LOW_BALANCE).build(), correlationId);
            return;
        }
        window.client.player().balance -= amount;
        window.send(balance(window));
        window.client.send(new TipResponse.Builder().header(header).build(), correlationId);
    }

    private void startRound(Window window) {
        window.roundId = nextRound++;
        window.open = true;
        window.bets.clear();
        window.send(new GameRoundStart.Builder().header(window.header()).roundId(window.roundId).bettingTime(bettingTime).build());
        window.next = clock.schedule(() -> closeBetting(window), bettingTime, TimeUnit.MILLISECONDS);
    }

    private synchronized void closeBetting(Window window) {
        window.open = false;
        window.next = clock.schedule(() -> settle(window), spinTime, TimeUnit.MILLISECONDS);
    }

    /** The spin's number, the win at single-zero odds (35 to 1 on one number ... 1 to 1 on 18). */
    private synchronized void settle(Window window) {
        int number = random.nextInt(37);
        long win = 0;
        for (Map.Entry<Integer, Long> bet : window.bets.entrySet()) {
            List<Integer> numbers = covered(bet.getKey());
            if (numbers.contains(number)) {
                win += bet.getValue() * 36 / numbers.size();
            }
        }
        window.bets.clear();
        window.client.player().balance += win;
        lastNumbers.addFirst(number);
        if (lastNumbers.size() > 10) {
            lastNumbers.removeLast();
        }
        window.send(new GameRoundOver.Builder().header(window.header()).roundId(window.roundId)
                .winningNumber(number).win(win).build());
        window.send(balance(window));
        window.send(history(window));
        window.next = clock.schedule(() -> next(window), pauseTime, TimeUnit.MILLISECONDS);
    }

    private synchronized void next(Window window) {
        if (windows.contains(window)) {
            startRound(window);
        }
    }

    /** The dealer spins now: betting closes in every joined window. */
    public synchronized void spinNow() {
        for (Window window : windows) {
            if (window.open) {
                cancel(window);
                closeBetting(window);
            }
        }
    }

    /** The round of every joined window is canceled: its bets come back, the next one follows. */
    public synchronized void cancelRound() {
        for (Window window : windows) {
            if (window.joined && window.roundId != 0) {
                cancel(window);
                long refund = 0;
                for (long bet : window.bets.values()) {
                    refund += bet;
                }
                window.bets.clear();
                window.open = false;
                window.client.player().balance += refund;
                window.send(new CancelGame.Builder().header(window.header()).roundId(window.roundId).build());
                window.send(balance(window));
                window.next = clock.schedule(() -> next(window), pauseTime, TimeUnit.MILLISECONDS);
            }
        }
    }

    /** The client is gone: its windows leave the table. */
    synchronized void leaveAll(Client client) {
        for (Window window : new ArrayList<>(windows)) {
            if (window.client == client) {
                leave(window);
            }
        }
    }

    private void leave(Window window) {
        cancel(window);
        if (window.joined) {
            seatsLeft++;
        }
        windows.remove(window);
    }

    private static void cancel(Window window) {
        if (window.next != null) {
            window.next.cancel(false);
        }
    }

    private RouletteHistorySliderUpdates history(Window window) {
        return new RouletteHistorySliderUpdates.Builder().header(window.header()).lastNumbers(new ArrayList<>(lastNumbers)).build();
    }

    private static NotifyBalanceChange balance(Window window) {
        return Live2StandIn.balanceChange(window.header(), window.client.player().balance);
    }
}

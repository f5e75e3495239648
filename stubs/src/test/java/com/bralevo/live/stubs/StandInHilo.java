package com.bralevo.live.stubs;

import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.game.BlackjackCard;
import com.bralevo.live.proto.game.CollectAllNotification;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameRoundStart;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.HiloActionRequest;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.LeaveTableRequest;
import com.bralevo.live.proto.game.PlaceBetsError;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PlaceBetsResponse;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;
import com.squareup.wire.Message;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Live2 server's HiLo table. Its cards turn from a shuffled deck (a fresh deck
 * when it runs out); the table keeps the card showing, the cards before it with it (newest
 * first) and how often each card has come up. While windows are joined it plays rounds: betting
 * open for bettingTime ms, then the next card. A pick (position 1 higher, 2 lower) wins when the
 * card's rank is strictly higher, or lower, than the card before; an equal rank loses. A win
 * pays even money, and the whole return stays on the table as the window's riding stake: a bet
 * takes from the stake not yet on the card before the balance, and the stake rides until the
 * player collects half of it (COLLECT_SOME) or all of it (COLLECT_ALL); a SKIP lets the card pass
 * with no bet from that window. A window that leaves is paid its stake. After each card: the
 * card, the round's result (its win), the balance and the count of each card.
 */
public final class StandInHilo {
    public static final long TABLE_ID = 1020;
    public static final String TABLE_NAME = "HiLo";
    public static final String DEALER = "Mia";
    /** The table's colour, 0xRRGGBB. */
    public static final int TABLE_COLOR = 0x1B4F72;
    /** The most a stake may win, in cents. */
    public static final long MAX_PAYOUT = 1_000_000;
    /** How many cards the history keeps. */
    private static final int HISTORY = 20;

    /** A connected client of the Live2 stand-in. */
    interface Client {
        void send(Message message, String correlationId);

        StandInAccounts.Player player();
    }

    public volatile long bettingTime;
    public volatile long pauseTime;

    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "Live2StandIn-hilo");
        thread.setDaemon(true);
        return thread;
    });
    private final Deque<GameCard> deck = new ArrayDeque<>();
    /** The card showing and the ones before it, newest first. */
    private final LinkedList<GameCard> history = new LinkedList<>();
    private final Map<GameCard, Integer> counts = new LinkedHashMap<>();
    private final List<Window> windows = new ArrayList<>();
    private long roundId;
    private boolean open;
    private long bettingEnds;
    private ScheduledFuture<?> next;

    /** A client's game window at the table. */
    private static final class Window {
        final Client client;
        final String id;
        final long minBet;
        final long maxBet;
        boolean joined;
        boolean skipped;
        long stake;
        final Map<Integer, Long> bets = new HashMap<>();

        Window(Client client, String id, long minBet, long maxBet) {
            this.client = client;
            this.id = id;
            this.minBet = minBet;
            this.maxBet = maxBet;
        }

        MessageHeader header() {
            return new MessageHeader.Builder().setWindowId(id).build();
        }

        void send(Message message) {
            client.send(message, null);
        }

        /** The player's balance, to this window. */
        void sendBalance() {
            send(Live2StandIn.balanceChange(header(), client.player().balance));
        }

        long onCard() {
            long sum = 0;
            for (long bet : bets.values()) {
                sum += bet;
            }
            return sum;
        }

        long freeStake() {
            return Math.max(0, stake - onCard());
        }
    }

    StandInHilo() {
        reset();
    }

    /** No windows; a fresh deck, ten cards turned. */
    public synchronized void reset() {
        stop();
        windows.clear();
        bettingTime = 20_000;
        pauseTime = 300;
        deck.clear();
        history.clear();
        counts.clear();
        for (int i = 0; i < 10; i++) {
            turn();
        }
    }

    /** The next card of the deck: it shows, joins the history and is counted. */
    private GameCard turn() {
        if (deck.isEmpty()) {
            List<GameCard> cards = new ArrayList<>();
            for (CardSuit suit : CardSuit.values()) {
                for (CardValue value : CardValue.values()) {
                    cards.add(new GameCard(suit, value));
                }
            }
            Collections.shuffle(cards);
            deck.addAll(cards);
        }
        GameCard card = deck.pop();
        history.addFirst(card);
        if (history.size() > HISTORY) {
            history.removeLast();
        }
        Integer count = counts.get(card);
        counts.put(card, count == null ? 1 : count + 1);
        return card;
    }

    /** The card showing and the cards before it, newest first. */
    public synchronized List<GameCard> history() {
        return new ArrayList<>(history);
    }

    /** How often each card has come up. */
    public synchronized Map<GameCard, Integer> counts() {
        return new LinkedHashMap<>(counts);
    }

    /** The table a reserved seat describes. */
    static GameTableInfo tableInfo(ReserveSeatRequest request) {
        return new GameTableInfo.Builder().tableName(TABLE_NAME).dealerName(DEALER)
                .bettingMode(BettingMode.AUTOCONFIRM).minBet(request.minBet).maxBet(request.maxBet).build();
    }

    /**
     * Handles the message when it is for this table: a seat at it, or a message of a window that
     * has one; false when it isn't.
     */
    synchronized boolean handle(Client client, Message message, MessageHeader header, String correlationId) {
        String windowId = header == null ? null : header.windowId;
        Window window = find(client, windowId);
        if (message instanceof ReserveSeatRequest) {
            ReserveSeatRequest request = (ReserveSeatRequest) message;
            if (request.tableId == null || request.tableId != TABLE_ID) {
                return false;
            }
            windows.add(new Window(client, windowId, request.minBet, request.maxBet));
            client.send(new ReserveSeatResponse.Builder().header(header).gameTableInfo(tableInfo(request)).build(), correlationId);
        } else if (window == null) {
            return false;
        } else if (message instanceof JoinRequest) {
            window.joined = true;
            List<JoinResponse.HiloPayload.HiloHistoryResult> cards = new ArrayList<>();
            for (GameCard card : history) {
                cards.add(new JoinResponse.HiloPayload.HiloHistoryResult(card, false));
            }
            JoinResponse.Builder join = new JoinResponse.Builder().header(header)
                    .tableInfo(new JoinResponse.TableInfo.Builder().tableColor(TABLE_COLOR).build())
                    .hiloPayload(new JoinResponse.HiloPayload(history.getFirst(), cards, MAX_PAYOUT));
            if (open) {
                join.roundId(roundId).bettingTime(bettingTime).bettingTimeLeft(Math.max(1, bettingEnds - System.currentTimeMillis()));
            }
            client.send(join.build(), correlationId);
            if (next == null) {
                startRound();
            }
        } else if (message instanceof PlaceBetsRequest) {
            placeBets(client, window, (PlaceBetsRequest) message, header, correlationId);
        } else if (message instanceof HiloActionRequest) {
            act(window, ((HiloActionRequest) message).action);
        } else if (message instanceof LeaveTableRequest) {
            leave(window);
        } else {
            return false;
        }
        return true;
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
        if (!window.joined || !open) {
            error = PlaceBetsError.ErrorType.NO_GAME_ROUND;
        } else if (window.skipped) {
            error = PlaceBetsError.ErrorType.BETTING_ROUND_OVER;
        } else {
            for (PlaceBetsRequest.Bet bet : request.bets) {
                Long old = window.bets.get(bet.position);
                if (bet.position == null || bet.position < 1 || bet.position > 2) {
                    error = PlaceBetsError.ErrorType.ILLEGAL_BET_POSITION;
                } else if (bet.amount < window.minBet) {
                    error = PlaceBetsError.ErrorType.BET_BELOW_LIMIT;
                } else if ((old == null ? 0 : old) + bet.amount > window.maxBet) {
                    error = PlaceBetsError.ErrorType.BET_OVER_LIMIT;
                }
                sum += bet.amount;
            }
            if (error == null && sum - Math.min(sum, window.freeStake()) > client.player().balance) {
                error = PlaceBetsError.ErrorType.LOW_BALANCE;
            }
        }
        if (error != null) {
            client.send(new PlaceBetsError.Builder().setHeader(header).setErrorType(error).build(), correlationId);
            return;
        }
        long fromBalance = sum - Math.min(sum, window.freeStake());
        client.player().balance -= fromBalance;
        for (PlaceBetsRequest.Bet bet : request.bets) {
            Long old = window.bets.get(bet.position);
            window.bets.put(bet.position, (old == null ? 0 : old) + bet.amount);
        }
        if (fromBalance > 0) {
            window.sendBalance();
        }
        client.send(new PlaceBetsResponse.Builder().header(header).build(), correlationId);
    }

    /** Collects from the stake not on the card, or skips the card. */
    private void act(Window window, HiloActionRequest.Action action) {
        if (!window.joined) {
            return;
        }
        if (action == HiloActionRequest.Action.SKIP) {
            window.skipped = true;
            return;
        }
        long collected = action == HiloActionRequest.Action.COLLECT_ALL ? window.freeStake() : window.freeStake() / 2;
        window.stake -= collected;
        window.client.player().balance += collected;
        window.client.send(new CollectAllNotification.Builder().header(window.header())
                .collected(collected).stake(window.stake).build(), null);
        window.sendBalance();
    }

    private void startRound() {
        roundId++;
        open = true;
        bettingEnds = System.currentTimeMillis() + bettingTime;
        for (Window window : windows) {
            if (window.joined) {
                window.send(new GameRoundStart.Builder().header(window.header()).roundId(roundId).bettingTime(bettingTime).build());
            }
        }
        next = clock.schedule(this::deal, bettingTime, TimeUnit.MILLISECONDS);
    }

    /** Betting closes and the next card settles the picks. */
    private synchronized void deal() {
        open = false;
        GameCard before = history.getFirst();
        GameCard card = turn();
        int rise = Integer.compare(card.value.getValue(), before.value.getValue());
        List<GameResultStatistics.HiloPayload.HiloStatisticsItem> items = new ArrayList<>();
        for (Map.Entry<GameCard, Integer> count : counts.entrySet()) {
            items.add(new GameResultStatistics.HiloPayload.HiloStatisticsItem(count.getKey(), count.getValue()));
        }
        for (Window window : windows) {
            if (!window.joined) {
                continue;
            }
            Long higher = window.bets.get(1);
            Long lower = window.bets.get(2);
            long win = 2 * (rise > 0 && higher != null ? higher : rise < 0 && lower != null ? lower : 0);
            window.stake = window.freeStake() + win;
            window.bets.clear();
            window.skipped = false;
            window.send(new DealCard.Builder().header(window.header()).card(new BlackjackCard(false, card)).build());
            window.send(new GameRoundOver.Builder().header(window.header()).roundId(roundId).win(win).build());
            window.sendBalance();
            window.send(new GameResultStatistics.Builder().header(window.header())
                    .hiloPayload(new GameResultStatistics.HiloPayload(items)).build());
        }
        next = clock.schedule(this::nextRound, pauseTime, TimeUnit.MILLISECONDS);
    }

    private synchronized void nextRound() {
        next = null;
        for (Window window : windows) {
            if (window.joined) {
                startRound();
                return;
            }
        }
    }

    /** The dealer turns the card now. */
    public synchronized void dealNow() {
        if (open) {
            next.cancel(false);
            deal();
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

    /** The window leaves; its riding stake is paid out. */
    private void leave(Window window) {
        window.client.player().balance += window.stake;
        windows.remove(window);
        for (Window other : windows) {
            if (other.joined) {
                return;
            }
        }
        stop();
    }

    private void stop() {
        if (next != null) {
            next.cancel(false);
            next = null;
        }
        open = false;
    }
}

/*
 * Plays a blackjack table for tests on one daemon thread. Each public method hands its work to
 * that thread through run and waits for it, so the seats, the clients, the round and the shoe are
 * only touched there. join starts the first round. startRound opens betting and schedules
 * endBetting, which deals and leads through nextDecision and apply to dealerPlay and settle.
 * settle schedules the next startRound after pauseTime. leave can move a leaving player's hands
 * into a broken Round, which openBrokenGame later gives to a new Client and plays to its own
 * settle.
 */
package com.bralevo.live.stubs;

import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.community.GameActionStatistics;
import com.bralevo.live.proto.community.GameBetStatistics;
import com.bralevo.live.proto.game.BlackjackCard;
import com.bralevo.live.proto.game.BlackjackPlayerActionType;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameRoundStart;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.InactivityNotification;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.LeavePositionError;
import com.bralevo.live.proto.game.LeavePositionResponse;
import com.bralevo.live.proto.game.OpenBrokenGameError;
import com.bralevo.live.proto.game.OpenBrokenGameResponse;
import com.bralevo.live.proto.game.PlaceBetsError;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PlaceBetsResponse;
import com.bralevo.live.proto.game.PlayerActionError;
import com.bralevo.live.proto.game.PlayerActionNotification;
import com.bralevo.live.proto.game.PlayerActionRequest;
import com.bralevo.live.proto.game.PlayerActionResponse;
import com.bralevo.live.proto.game.PositionInfo;
import com.bralevo.live.proto.game.PositionsUpdatedNotification;
import com.bralevo.live.proto.game.TakePositionError;
import com.bralevo.live.proto.game.TakePositionResponse;
import com.bralevo.live.protocol.BetType;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;
import com.squareup.wire.Message;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a blackjack table of the Live2 server: the 7-seat table (one player a seat, up to
 * maxPositions seats a player, taken and left over Live2) or the Unlimited one (five seats, any
 * number of players on each, each with a hand of their own). While windows are joined it plays
 * rounds: betting, then the deal from a shuffled six-deck shoe, insurance when the dealer shows an
 * ace, each hand's decisions in seat order (on the Unlimited table the seat's players decide
 * together), then the dealer draws to 17 and the bets settle: blackjack pays 3:2, a win 1:1,
 * insurance 2:1, a push returns the stake. The side bets pay by this table: player pair and
 * dealer pair (the dealer's first two cards) perfect 25:1, coloured 12:1, mixed 6:1; 21+3 (the
 * player's first two cards with the dealer's up card) suited trips 100:1, straight flush 40:1,
 * three of a kind 30:1, straight 10:1, flush 5:1. The Unlimited table sends the crowd's bets and
 * decisions as they come, and an inactivity notice to a player whose decision came too late.
 * A player whose session ends during the round's decisions leaves a broken round; the next
 * session reopens it (OpenBrokenGameRequest) and plays it to its end alone. Everything runs on
 * the table's own thread.
 */
public final class BlackjackStandInTable {

    /** A joined window at the table: its player, and the way to it. */
    public interface Client {
        StandInAccounts.Player player();

        /** Sends the message to the window; a response when correlationId is set. */
        void send(Message message, String correlationId);

        /** Sends the player's balance to the window. */
        void sendBalance();
    }

    private static final int DEALER = 0;
    private static final Set<BlackjackPlayerActionType> INSURANCE_CHOICE = EnumSet.of(
            BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_INSURANCE, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND);

    public final long id;
    public final String name;
    public final String dealer;
    public final boolean unlimited;
    public final long minBet;
    public final long maxBet;
    public final boolean enable21Plus3;
    /** The most seats one player may hold (7-seat table). */
    public final int maxPositions;
    public volatile long bettingTime = 15_000;
    public volatile long decisionTime = 10_000;
    /** The pause between a round's end and the next round. */
    public volatile long pauseTime = 2_000;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "BlackjackStandInTable");
        thread.setDaemon(true);
        return thread;
    });
    private final Random random = new Random();
    private final Deque<GameCard> shoe = new ArrayDeque<>();
    private final List<Client> clients = new ArrayList<>();
    /** The 7-seat table's seats and who holds them. */
    private final Map<Integer, Client> seats = new TreeMap<>();
    /** The broken rounds, by username: played again by the player's next session. */
    private final Map<String, Round> brokenRounds = new HashMap<>();
    private final Map<Client, Round> reopened = new HashMap<>();
    /** The Unlimited table's players of other clients. */
    private final List<Guest> crowd = new ArrayList<>();
    private Round round;
    private long lastRoundId;
    private long bettingEnds;
    private ScheduledFuture<?> nextRound;

    public BlackjackStandInTable(long id, String name, String dealer, boolean unlimited, long minBet, long maxBet,
            boolean enable21Plus3, int maxPositions) {
        this.id = id;
        this.name = name;
        this.dealer = dealer;
        this.unlimited = unlimited;
        this.minBet = minBet;
        this.maxBet = maxBet;
        this.enable21Plus3 = enable21Plus3;
        this.maxPositions = maxPositions;
    }

    /** No windows, seats or broken rounds; a fresh shoe and the usual times. */
    public void reset() {
        run(() -> {
            if (nextRound != null) {
                nextRound.cancel(false);
                nextRound = null;
            }
            clients.clear();
            seats.clear();
            brokenRounds.clear();
            reopened.clear();
            crowd.clear();
            round = null;
            shoe.clear();
            bettingTime = 15_000;
            decisionTime = 10_000;
            pauseTime = 2_000;
        });
    }

    /** Runs the task on the table's thread and waits for it. */
    private void run(Runnable task) {
        try {
            executor.submit(task).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A player of another client holds the seat (7-seat table). */
    public void seatGuest(int seat, String nickname) {
        run(() -> seats.put(seat, new Guest(nickname, seat, null)));
    }

    /** The table as a reserved seat describes it. */
    public GameTableInfo tableInfo() {
        return new GameTableInfo.Builder().tableName(name).dealerName(dealer).bettingMode(BettingMode.MULTI)
                .minBet(minBet).maxBet(maxBet)
                .bjTableInfo(new GameTableInfo.BjTableInfo.Builder().enable21Plus3(enable21Plus3)
                        .maxPositions(unlimited ? 5 : maxPositions).build())
                .build();
    }

    /** The 7-seat table's seats, taken (true) or free. */
    public Map<Integer, Boolean> seatsTaken() {
        Map<Integer, Boolean> taken = new TreeMap<>();
        run(() -> {
            for (int seat = 1; seat <= seatCount(); seat++) {
                taken.put(seat, seats.containsKey(seat));
            }
        });
        return taken;
    }

    private int seatCount() {
        return unlimited ? 5 : 7;
    }

    /** True when the player's last session left a round here unfinished. */
    public boolean hasBrokenRound(String username) {
        boolean[] broken = new boolean[1];
        run(() -> broken[0] = brokenRounds.containsKey(username));
        return broken[0];
    }

    /** Puts the cards on top of the shoe, to be dealt first and in this order. */
    public void stackShoe(GameCard... cards) {
        run(() -> {
            for (int i = cards.length - 1; i >= 0; i--) {
                shoe.addFirst(cards[i]);
            }
        });
    }

    /** The window joins: the answer carries the round under way and the seats. */
    public JoinResponse join(Client client, MessageHeader header) {
        JoinResponse[] response = new JoinResponse[1];
        run(() -> {
            clients.add(client);
            if (round == null && nextRound == null) {
                startRound();
            }
            JoinResponse.Builder builder = new JoinResponse.Builder().header(header)
                    .tableInfo(new JoinResponse.TableInfo.Builder().tableColor(0x13603A).build())
                    .blackjackPayload(new JoinResponse.BlackjackPayload.Builder().positionInfo(positions(client)).build());
            if (round != null) {
                builder.roundId(round.id);
                long left = bettingEnds - System.currentTimeMillis();
                if (round.betting && left > 0) {
                    builder.bettingTimeLeft(left).bettingTime(bettingTime);
                }
            }
            response[0] = builder.build();
        });
        return response[0];
    }

    /** The window leaves the table (or its session ended): its seats free up. */
    public void leave(Client client, boolean sessionEnded) {
        run(() -> {
            clients.remove(client);
            if (seats.values().removeIf(holder -> holder == client)) {
                sendPositions();
            }
            Round broken = reopened.remove(client);
            if (broken != null && sessionEnded) {
                brokenRounds.put(client.player().username, broken);
            }
            if (round != null && round.holds(client)) {
                if (sessionEnded && round.deciding) {
                    Round split = round.breakOff(client);
                    brokenRounds.put(client.player().username, split);
                } else {
                    round.standFor(client);
                }
            }
        });
    }

    public void takePosition(Client client, int seat, MessageHeader header, String correlationId) {
        run(() -> {
            TakePositionError.ErrorType error = null;
            if (unlimited || seat < 1 || seat > 7) {
                error = TakePositionError.ErrorType.GENERIC_ERROR;
            } else if (seats.containsKey(seat)) {
                error = TakePositionError.ErrorType.POSITION_OCCUPIED;
            } else if (Collections.frequency(seats.values(), client) >= maxPositions) {
                error = TakePositionError.ErrorType.MAX_POSITIONS_PER_PLAYER_EXCEEDED;
            }
            if (error != null) {
                client.send(new TakePositionError.Builder().setHeader(header).setErrorType(error).build(), correlationId);
                return;
            }
            seats.put(seat, client);
            client.send(new TakePositionResponse.Builder().header(header).position(seat).build(), correlationId);
            sendPositions();
        });
    }

    public void leavePosition(Client client, int seat, MessageHeader header, String correlationId) {
        run(() -> {
            LeavePositionError.ErrorType error = null;
            if (seats.get(seat) != client) {
                error = LeavePositionError.ErrorType.POSITION_NOT_OCCUPIED;
            } else if (round != null && round.stakeOn(client, seat) > 0) {
                error = LeavePositionError.ErrorType.POSITION_HAS_BETS;
            }
            if (error != null) {
                client.send(new LeavePositionError.Builder().setHeader(header).setErrorType(error).build(), correlationId);
                return;
            }
            seats.remove(seat);
            client.send(new LeavePositionResponse.Builder().header(header).position(seat).build(), correlationId);
            sendPositions();
        });
    }

    /** The seats taken, each recipient's own marked. */
    private List<PositionInfo> positions(Client to) {
        List<PositionInfo> list = new ArrayList<>();
        for (Map.Entry<Integer, Client> seat : seats.entrySet()) {
            list.add(new PositionInfo.Builder().position(seat.getKey()).nickname(seat.getValue().player().nickname)
                    .own(seat.getValue() == to).build());
        }
        return list;
    }

    private void sendPositions() {
        for (Client client : clients) {
            client.send(new PositionsUpdatedNotification.Builder().positionInfo(positions(client)).build(), null);
        }
    }

    public void placeBets(Client client, PlaceBetsRequest request, MessageHeader header, String correlationId) {
        run(() -> {
            PlaceBetsError.ErrorType error = round == null || !round.betting
                    ? PlaceBetsError.ErrorType.BETTING_ROUND_OVER : round.checkBets(client, request.bets);
            if (error != null) {
                client.send(new PlaceBetsError.Builder().setHeader(header).setErrorType(error).build(), correlationId);
                return;
            }
            round.acceptBets(client, request.bets);
            client.send(new PlaceBetsResponse.Builder().header(header).build(), correlationId);
            client.sendBalance();
            if (unlimited) {
                sendBetStatistics();
            }
        });
    }

    /** How many players bet an ante on each seat. */
    private void sendBetStatistics() {
        List<GameBetStatistics.BetStatistic> stats = new ArrayList<>();
        for (int seat = 1; seat <= seatCount(); seat++) {
            int count = 0;
            for (Map<BetKey, Long> bets : round.bets.values()) {
                count += bets.containsKey(new BetKey(seat, BetType.BET_BJ_ANTE)) ? 1 : 0;
            }
            stats.add(new GameBetStatistics.BetStatistic.Builder().type(BetType.BET_BJ_ANTE).position(seat).count(count).build());
        }
        for (Client to : clients) {
            to.send(new GameBetStatistics.Builder().bets(stats).build(), null);
        }
    }

    public void playerAction(Client client, PlayerActionRequest request, MessageHeader header, String correlationId) {
        run(() -> {
            Round of = reopened.containsKey(client) ? reopened.get(client) : round;
            PlayerActionError.ErrorType error = of == null ? PlayerActionError.ErrorType.INVALID_ACTION
                    : of.act(client, request.position, request.action, header, correlationId);
            if (error != null) {
                client.send(new PlayerActionError.Builder().setHeader(header).setErrorType(error).build(), correlationId);
            }
        });
    }

    /** The player's new session reopens its broken round, which then goes on for it alone. */
    public void openBrokenGame(Client client, MessageHeader header, String correlationId) {
        run(() -> {
            Round broken = brokenRounds.remove(client.player().username);
            if (broken == null) {
                client.send(new OpenBrokenGameError.Builder().setHeader(header)
                        .setErrorType(OpenBrokenGameError.ErrorType.NO_BROKEN_GAME).build(), correlationId);
                return;
            }
            broken.reopenFor(client);
            reopened.put(client, broken);
            client.send(new OpenBrokenGameResponse.Builder().header(header).tableId(id).gameTableInfo(tableInfo())
                    .roundId(broken.id)
                    .blackjackPayload(new JoinResponse.BlackjackPayload.Builder().positionInfo(broken.positionsOf(client)).build())
                    .build(), correlationId);
            broken.nextDecision();
        });
    }

    private void startRound() {
        nextRound = null;
        if (clients.isEmpty()) {
            round = null;
            return;
        }
        round = new Round(++lastRoundId, null);
        bettingEnds = System.currentTimeMillis() + bettingTime;
        for (Client client : clients) {
            client.send(new GameRoundStart.Builder().roundId(round.id).bettingTime(bettingTime).build(), null);
        }
        final Round betting = round;
        for (Guest guest : crowd) {
            Map<BetKey, Long> ante = new LinkedHashMap<>();
            ante.put(new BetKey(guest.seat, BetType.BET_BJ_ANTE), minBet);
            round.bets.put(guest, ante);
        }
        executor.schedule(() -> {
            if (betting.betting) {
                betting.endBetting();
            }
        }, bettingTime, TimeUnit.MILLISECONDS);
    }

    /** The dealer closes the betting of the round under way at once, and deals; between rounds, the next opens. */
    public void dealNow() {
        run(() -> {
            if (round != null && round.betting) {
                round.endBetting();
            } else if (round == null && nextRound != null) {
                nextRound.cancel(false);
                startRound();
            }
        });
    }

    /**
     * A player of another client at the Unlimited table: bets the minimum on the seat every round
     * and, asked for a decision, plays the action (where it is offered; else stands).
     */
    public void seatCrowd(int seat, BlackjackPlayerActionType action) {
        run(() -> crowd.add(new Guest("Guest", seat, action)));
    }

    /** A player of another client, who plays no window of this stand-in. */
    private static final class Guest implements Client {
        final StandInAccounts.Player player;
        final int seat;
        final BlackjackPlayerActionType action;

        Guest(String nickname, int seat, BlackjackPlayerActionType action) {
            this.player = new StandInAccounts.Player(nickname, "", nickname, "EUR", 1_000_000);
            this.seat = seat;
            this.action = action;
        }

        @Override
        public StandInAccounts.Player player() {
            return player;
        }

        @Override
        public void send(Message message, String correlationId) {
        }

        @Override
        public void sendBalance() {
        }
    }

    private GameCard draw() {
        if (shoe.size() < 52) {
            // Below 52 cards, the remaining cards, stacked ones included, stay first and in order.
            // Six new decks go after them and only those are shuffled, so cards from stackShoe are
            // still dealt first.
            List<GameCard> cards = new ArrayList<>(shoe);
            for (int deck = 0; deck < 6; deck++) {
                for (CardSuit suit : CardSuit.values()) {
                    for (CardValue value : CardValue.values()) {
                        cards.add(new GameCard(suit, value));
                    }
                }
            }
            Collections.shuffle(cards.subList(shoe.size(), cards.size()), random);
            shoe.clear();
            shoe.addAll(cards);
        }
        return shoe.poll();
    }

    /** A card's blackjack value, an ace 11. */
    private static int value(GameCard card) {
        int index = card.value.getValue();
        // A non-ace card whose value index is i counts min(i + 2, 10): index 0 counts 2, and index
        // 8 and above count 10.
        return card.value == CardValue.ACE ? 11 : Math.min(index + 2, 10);
    }

    /** The hand's best total: aces count 1 where 11 goes over 21. */
    static int total(List<GameCard> cards) {
        int total = 0;
        int aces = 0;
        for (GameCard card : cards) {
            total += value(card);
            aces += card.value == CardValue.ACE ? 1 : 0;
        }
        // For ace, ace, nine: 11 + 11 + 9 = 31 with two aces, and taking 10 off twice gives 21.
        while (total > 21 && aces-- > 0) {
            total -= 10;
        }
        return total;
    }

    /** The pair side bet's odds for two cards: 25 perfect, 12 coloured, 6 mixed, 0 none. */
    static int pairOdds(GameCard a, GameCard b) {
        if (a.value != b.value) {
            return 0;
        }
        if (a.suit == b.suit) {
            return 25;
        }
        return red(a) == red(b) ? 12 : 6;
    }

    /** The 21+3 odds for three cards: 100 suited trips, 40 straight flush, 30 trips, 10 straight, 5 flush. */
    static int twentyOnePlusThreeOdds(GameCard a, GameCard b, GameCard c) {
        boolean flush = a.suit == b.suit && b.suit == c.suit;
        boolean trips = a.value == b.value && b.value == c.value;
        int[] v = {a.value.getValue(), b.value.getValue(), c.value.getValue()};
        Arrays.sort(v);
        // Besides three consecutive indices, the indices 0, 1 and 12 together also count as a
        // straight.
        boolean straight = (v[0] + 1 == v[1] && v[1] + 1 == v[2]) || (v[0] == 0 && v[1] == 1 && v[2] == 12);
        if (trips) {
            return flush ? 100 : 30;
        }
        if (straight) {
            return flush ? 40 : 10;
        }
        return flush ? 5 : 0;
    }

    private static boolean red(GameCard card) {
        return card.suit == CardSuit.HEARTS || card.suit == CardSuit.DIAMONDS;
    }

    private static BlackjackCard faceUp(GameCard card) {
        return new BlackjackCard.Builder().card(card).build();
    }

    /** A bet's position and type. */
    private static final class BetKey {
        final int position;
        final BetType type;

        BetKey(int position, BetType type) {
            this.position = position;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BetKey && ((BetKey) o).position == position && ((BetKey) o).type == type;
        }

        @Override
        public int hashCode() {
            return position * 31 + type.hashCode();
        }
    }

    /** A hand of a player at a seat: the main hand or a split's second hand. */
    private static final class Hand {
        Client owner;
        final int seat;
        final boolean split;
        final List<GameCard> cards = new ArrayList<>();
        long stake;
        long insurance;
        boolean finished;
        boolean decided;
        boolean late;
        Set<BlackjackPlayerActionType> offered = Collections.emptySet();

        Hand(Client owner, int seat, boolean split, long stake) {
            this.owner = owner;
            this.seat = seat;
            this.split = split;
            this.stake = stake;
        }

        int position() {
            // Seat 3's split hand is position 31. settle reports seat 3's insurance at position
            // 30.
            return split ? seat * 10 + 1 : seat;
        }

        boolean blackjack() {
            return !split && cards.size() == 2 && total(cards) == 21;
        }
    }

    /** A round of the table, or a broken round reopened for its player alone. */
    private final class Round {
        final long id;
        final Map<Client, Map<BetKey, Long>> bets = new LinkedHashMap<>();
        final List<Hand> hands = new ArrayList<>();
        final List<GameCard> dealer = new ArrayList<>();
        /** The player a broken round is played for; null for the table's round. */
        Client alone;
        boolean betting = true;
        boolean deciding;
        boolean insurance;
        List<Hand> step = Collections.emptyList();
        long stepEnds;
        final Map<BlackjackPlayerActionType, Integer> actionCounts = new EnumMap<>(BlackjackPlayerActionType.class);
        ScheduledFuture<?> timeout;

        Round(long id, Client alone) {
            this.id = id;
            this.alone = alone;
        }

        List<Client> audience() {
            return alone != null ? Collections.singletonList(alone) : new ArrayList<>(clients);
        }

        boolean holds(Client client) {
            return bets.containsKey(client);
        }

        long stakeOn(Client client, int seat) {
            Map<BetKey, Long> own = bets.get(client);
            if (own == null) {
                return 0;
            }
            long sum = 0;
            for (Map.Entry<BetKey, Long> bet : own.entrySet()) {
                sum += bet.getKey().position == seat ? bet.getValue() : 0;
            }
            return sum;
        }

        PlaceBetsError.ErrorType checkBets(Client client, List<PlaceBetsRequest.Bet> request) {
            Map<BetKey, Long> after = new HashMap<>();
            Map<BetKey, Long> own = bets.get(client);
            if (own != null) {
                after.putAll(own);
            }
            long sum = 0;
            for (PlaceBetsRequest.Bet bet : request) {
                BetType type = bet.type == null ? BetType.BET_BJ_ANTE : bet.type;
                int position = bet.position == null ? -1 : bet.position;
                boolean seatOk = unlimited ? position >= 1 && position <= 5 : seats.get(position) == client;
                if (type == BetType.BET_BJ_DEALER_PERFECT_PAIR) {
                    seatOk = position == DEALER && (unlimited || seats.containsValue(client));
                } else if (type == BetType.BET_BJ_21_PLUS_3 && !enable21Plus3) {
                    return PlaceBetsError.ErrorType.ILLEGAL_BET_TYPE;
                } else if (type != BetType.BET_BJ_ANTE && type != BetType.BET_BJ_PLAYER_PERFECT_PAIR && type != BetType.BET_BJ_21_PLUS_3) {
                    return PlaceBetsError.ErrorType.ILLEGAL_BET_TYPE;
                }
                if (!seatOk || bet.amount == null || bet.amount <= 0) {
                    return PlaceBetsError.ErrorType.ILLEGAL_BET_POSITION;
                }
                BetKey key = new BetKey(position, type);
                after.put(key, (after.containsKey(key) ? after.get(key) : 0) + bet.amount);
                sum += bet.amount;
            }
            for (Map.Entry<BetKey, Long> bet : after.entrySet()) {
                if (bet.getValue() > maxBet) {
                    return PlaceBetsError.ErrorType.BET_OVER_LIMIT;
                }
                if (bet.getKey().type == BetType.BET_BJ_ANTE && bet.getValue() < minBet) {
                    return PlaceBetsError.ErrorType.BET_BELOW_LIMIT;
                }
                boolean side = bet.getKey().type != BetType.BET_BJ_ANTE && bet.getKey().type != BetType.BET_BJ_DEALER_PERFECT_PAIR;
                if (side && !after.containsKey(new BetKey(bet.getKey().position, BetType.BET_BJ_ANTE))) {
                    return PlaceBetsError.ErrorType.SIDE_BET_WITHOUT_MAIN_BET;
                }
            }
            if (bet(after, DEALER, BetType.BET_BJ_DEALER_PERFECT_PAIR) > 0 && after.size() == 1) {
                return PlaceBetsError.ErrorType.SIDE_BET_WITHOUT_MAIN_BET;
            }
            return sum > client.player().balance ? PlaceBetsError.ErrorType.LOW_BALANCE : null;
        }

        void acceptBets(Client client, List<PlaceBetsRequest.Bet> request) {
            Map<BetKey, Long> own = bets.get(client);
            if (own == null) {
                own = new LinkedHashMap<>();
                bets.put(client, own);
            }
            for (PlaceBetsRequest.Bet bet : request) {
                BetKey key = new BetKey(bet.position, bet.type == null ? BetType.BET_BJ_ANTE : bet.type);
                own.put(key, bet(own, key.position, key.type) + bet.amount);
                client.player().balance -= bet.amount;
            }
        }

        /** Betting closes: a hand for each ante, two cards each and two for the dealer (the second face down). */
        void endBetting() {
            betting = false;
            for (int seat = 1; seat <= seatCount(); seat++) {
                for (Map.Entry<Client, Map<BetKey, Long>> own : bets.entrySet()) {
                    long ante = bet(own.getValue(), seat, BetType.BET_BJ_ANTE);
                    if (ante > 0) {
                        hands.add(new Hand(own.getKey(), seat, false, ante));
                    }
                }
            }
            if (hands.isEmpty()) {
                settle();
                return;
            }
            for (int card = 0; card < 2; card++) {
                for (Hand hand : hands) {
                    deal(hand);
                }
                dealerCard(card == 1);
            }
            deciding = true;
            insurance = dealer.get(0).value == CardValue.ACE;
            nextDecision();
        }

        void deal(Hand hand) {
            GameCard card = draw();
            hand.cards.add(card);
            send(hand, new DealCard.Builder().position(hand.position()).card(faceUp(card)).build());
        }

        void dealerCard(boolean hidden) {
            GameCard card = draw();
            dealer.add(card);
            for (Client to : audience()) {
                to.send(new DealCard.Builder().position(DEALER).card(hidden
                        ? new BlackjackCard.Builder().hidden(true).build() : faceUp(card)).build(), null);
            }
        }

        /** A hand's news goes to its owner and, at the 7-seat table, to everyone. */
        void send(Hand hand, Message message) {
            for (Client to : audience()) {
                if (to == hand.owner || !unlimited) {
                    to.send(message, null);
                }
            }
        }

        /**
         * The next hands to decide: all hands at the insurance offer, else the first seat's unfinished
         * hands (the 7-seat table: its first unfinished hand). With none left, the dealer plays.
         */
        void nextDecision() {
            List<Hand> next = new ArrayList<>();
            for (Hand hand : hands) {
                boolean waiting = insurance ? !hand.decided : !hand.finished && !hand.blackjack() && total(hand.cards) < 21;
                if (!waiting) {
                    continue;
                }
                if (insurance || next.isEmpty()) {
                    next.add(hand);
                } else if (unlimited && next.get(0).seat == hand.seat && next.get(0).split == hand.split) {
                    next.add(hand);
                }
            }
            if (next.isEmpty() && insurance) {
                insurance = false;
                if (total(dealer) == 21) {
                    dealerPlay();
                } else {
                    nextDecision();
                }
                return;
            }
            if (next.isEmpty()) {
                dealerPlay();
                return;
            }
            step = next;
            actionCounts.clear();
            stepEnds = System.currentTimeMillis() + decisionTime;
            for (Hand hand : step) {
                hand.decided = false;
                hand.offered = insurance ? INSURANCE_CHOICE : allowed(hand);
                List<BlackjackPlayerActionType> actions = new ArrayList<>(hand.offered);
                send(hand, new com.bralevo.live.proto.game.WaitForPlayerAction.Builder().position(hand.position())
                        .actions(actions).decisionTime(decisionTime).build());
            }
            final List<Hand> waiting = step;
            for (Hand hand : step) {
                if (hand.owner instanceof Guest) {
                    BlackjackPlayerActionType action = ((Guest) hand.owner).action;
                    executor.schedule(() -> {
                        if (step == waiting && !hand.decided) {
                            apply(hand, hand.offered.contains(action) ? action
                                    : BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND, null, null);
                        }
                    }, 300, TimeUnit.MILLISECONDS);
                }
            }
            // Hands still undecided decisionTime plus three seconds after the offer are marked
            // late and stand. The step == waiting check skips this once the step has moved on.
            timeout = executor.schedule(() -> {
                for (Hand hand : waiting) {
                    if (step == waiting && !hand.decided) {
                        hand.late = true;
                        apply(hand, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND, null, null);
                    }
                }
            }, decisionTime + 3_000, TimeUnit.MILLISECONDS);
        }

        Set<BlackjackPlayerActionType> allowed(Hand hand) {
            Set<BlackjackPlayerActionType> actions = EnumSet.of(BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND,
                    BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_HIT);
            boolean covered = hand.owner == null || hand.owner.player().balance >= hand.stake;
            if (hand.cards.size() == 2 && covered) {
                actions.add(BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_DOUBLE);
                if (!hand.split && value(hand.cards.get(0)) == value(hand.cards.get(1))) {
                    actions.add(BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_SPLIT);
                }
            }
            return actions;
        }

        PlayerActionError.ErrorType act(Client client, Integer position, BlackjackPlayerActionType action, MessageHeader header, String correlationId) {
            for (Hand hand : step) {
                if (hand.owner == client && position != null && hand.position() == position && !hand.decided) {
                    if (!hand.offered.contains(action)) {
                        return PlayerActionError.ErrorType.INVALID_ACTION;
                    }
                    boolean stakes = action == BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_DOUBLE
                            || action == BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_SPLIT;
                    long needed = stakes ? hand.stake : action == BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_INSURANCE ? hand.stake / 2 : 0;
                    if (needed > client.player().balance) {
                        return PlayerActionError.ErrorType.LOW_BALANCE;
                    }
                    hand.late = System.currentTimeMillis() > stepEnds;
                    apply(hand, action, header, correlationId);
                    return null;
                }
            }
            return PlayerActionError.ErrorType.INVALID_ACTION;
        }

        /** Plays the action on the hand, tells the table, and moves on once the step is decided. */
        void apply(Hand hand, BlackjackPlayerActionType action, MessageHeader header, String correlationId) {
            hand.decided = true;
            Client owner = hand.owner;
            if (owner != null) {
                owner.send(new PlayerActionResponse.Builder().header(header).position(hand.position()).action(action).build(), correlationId);
                if (unlimited && hand.late) {
                    owner.send(new InactivityNotification.Builder().type(InactivityNotification.Type.INACTIVITY_TIMEOUT).build(), null);
                }
            }
            for (Client to : audience()) {
                if (to != owner && !unlimited) {
                    to.send(new PlayerActionNotification.Builder().position(hand.position()).action(action).build(), null);
                }
            }
            switch (action) {
                case BLACKJACK_PLAYER_ACTION_INSURANCE:
                    hand.insurance = hand.stake / 2;
                    debit(owner, hand.insurance);
                    break;
                case BLACKJACK_PLAYER_ACTION_HIT:
                    deal(hand);
                    hand.finished = total(hand.cards) >= 21;
                    break;
                case BLACKJACK_PLAYER_ACTION_DOUBLE:
                    debit(owner, hand.stake);
                    hand.stake *= 2;
                    deal(hand);
                    hand.finished = true;
                    break;
                case BLACKJACK_PLAYER_ACTION_SPLIT:
                    debit(owner, hand.stake);
                    Hand second = new Hand(owner, hand.seat, true, hand.stake);
                    second.cards.add(hand.cards.remove(1));
                    hands.add(hands.indexOf(hand) + 1, second);
                    deal(hand);
                    deal(second);
                    break;
                default:
                    hand.finished = !insurance;
                    break;
            }
            if (unlimited && !insurance) {
                actionCounts.put(action, (actionCounts.containsKey(action) ? actionCounts.get(action) : 0) + 1);
                List<GameActionStatistics.ActionStatistic> stats = new ArrayList<>();
                for (Map.Entry<BlackjackPlayerActionType, Integer> count : actionCounts.entrySet()) {
                    stats.add(new GameActionStatistics.ActionStatistic.Builder().type(count.getKey()).count(count.getValue()).build());
                }
                for (Client to : audience()) {
                    to.send(new GameActionStatistics.Builder().actions(stats).build(), null);
                }
            }
            for (Hand waiting : step) {
                if (!waiting.decided) {
                    return;
                }
            }
            if (timeout != null) {
                timeout.cancel(false);
            }
            step = Collections.emptyList();
            nextDecision();
        }

        void debit(Client owner, long amount) {
            if (owner != null) {
                owner.player().balance -= amount;
                owner.sendBalance();
            }
        }

        /** The hole card turns over, and the dealer draws to 17 while a hand still stands. */
        void dealerPlay() {
            deciding = false;
            for (Client to : audience()) {
                to.send(new DealCard.Builder().position(DEALER).card(faceUp(dealer.get(1))).build(), null);
            }
            boolean standing = false;
            for (Hand hand : hands) {
                standing |= total(hand.cards) <= 21 && !hand.blackjack();
            }
            while (standing && total(dealer) < 17) {
                dealerCard(false);
            }
            settle();
        }

        /** Each player's bets are paid; the round is over for everyone at the table. */
        void settle() {
            boolean dealerBlackjack = dealer.size() >= 2 && total(dealer.subList(0, 2)) == 21;
            int dealerTotal = total(dealer);
            Map<Client, List<GameRoundOver.BetResult>> results = new LinkedHashMap<>();
            for (Client client : bets.keySet()) {
                results.put(client, new ArrayList<GameRoundOver.BetResult>());
            }
            for (Hand hand : hands) {
                long win;
                int total = total(hand.cards);
                if (total > 21) {
                    win = 0;
                } else if (hand.blackjack()) {
                    // A win includes the stake, which was debited at betting. A blackjack on 10
                    // pays 25 (integer division, so a stake of 3 pays 7), a plain win pays 20 and
                    // a push returns 10.
                    win = dealerBlackjack ? hand.stake : hand.stake * 5 / 2;
                } else if (dealerBlackjack) {
                    win = 0;
                } else if (dealerTotal > 21 || total > dealerTotal) {
                    win = hand.stake * 2;
                } else {
                    win = total == dealerTotal ? hand.stake : 0;
                }
                add(results, hand.owner, hand.position(), hand.split ? BetType.BET_BJ_ACTION_SPLIT : BetType.BET_BJ_ANTE, win);
                if (hand.insurance > 0) {
                    add(results, hand.owner, hand.seat * 10, BetType.BET_BJ_ACTION_INSURANCE, dealerBlackjack ? hand.insurance * 3 : 0);
                }
            }
            for (Map.Entry<Client, Map<BetKey, Long>> own : bets.entrySet()) {
                for (Map.Entry<BetKey, Long> bet : own.getValue().entrySet()) {
                    int odds = sideOdds(own.getKey(), bet.getKey());
                    if (odds >= 0) {
                        // A side bet of 10 at 25:1 returns 10 * 26 = 260. A lost side bet is
                        // recorded with a win of 0.
                        add(results, own.getKey(), bet.getKey().position, bet.getKey().type, odds == 0 ? 0 : bet.getValue() * (odds + 1));
                    }
                }
            }
            for (Map.Entry<Client, List<GameRoundOver.BetResult>> own : results.entrySet()) {
                for (GameRoundOver.BetResult result : own.getValue()) {
                    own.getKey().player().balance += result.win;
                }
            }
            for (Client to : audience()) {
                List<GameRoundOver.BetResult> own = results.containsKey(to) ? results.get(to) : Collections.<GameRoundOver.BetResult>emptyList();
                long win = 0;
                for (GameRoundOver.BetResult result : own) {
                    win += result.win;
                }
                to.send(new GameRoundOver.Builder().roundId(id).win(win).results(own).build(), null);
                if (win > 0) {
                    to.sendBalance();
                }
            }
            if (alone != null) {
                reopened.remove(alone);
            } else if (round == this) {
                round = null;
                nextRound = executor.schedule(BlackjackStandInTable.this::startRound, pauseTime, TimeUnit.MILLISECONDS);
            }
        }

        /** A side bet's odds, 0 for a lost one; -1 for a bet that isn't a side bet. */
        int sideOdds(Client client, BetKey bet) {
            if (bet.type == BetType.BET_BJ_DEALER_PERFECT_PAIR) {
                return dealer.size() < 2 ? 0 : pairOdds(dealer.get(0), dealer.get(1));
            }
            Hand hand = null;
            for (Hand h : hands) {
                hand = h.owner == client && h.seat == bet.position && !h.split ? h : hand;
            }
            if (bet.type == BetType.BET_BJ_PLAYER_PERFECT_PAIR) {
                return hand == null || hand.cards.size() < 2 ? 0 : pairOdds(first(hand, 0), first(hand, 1));
            }
            if (bet.type == BetType.BET_BJ_21_PLUS_3) {
                return hand == null || dealer.isEmpty() ? 0 : twentyOnePlusThreeOdds(first(hand, 0), first(hand, 1), dealer.get(0));
            }
            return -1;
        }

        /** The hand's card as first dealt (a split moved its second card to the second hand). */
        GameCard first(Hand hand, int index) {
            if (index == 1 && !hand.split) {
                for (Hand h : hands) {
                    if (h.split && h.owner == hand.owner && h.seat == hand.seat) {
                        return h.cards.get(0);
                    }
                }
            }
            return hand.cards.get(index);
        }

        void add(Map<Client, List<GameRoundOver.BetResult>> results, Client client, int position, BetType type, long win) {
            if (client != null && results.containsKey(client)) {
                results.get(client).add(new GameRoundOver.BetResult.Builder().position(position).type(type).win(win).build());
            }
        }

        /** The player left with the session: they stand. */
        void standFor(Client client) {
            for (Hand hand : new ArrayList<>(step)) {
                if (hand.owner == client && !hand.decided) {
                    apply(hand, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND, null, null);
                }
            }
        }

        /** The player's hands and bets leave this round for a broken round of their own, with the dealer's cards. */
        Round breakOff(Client client) {
            Round broken = new Round(id, client);
            broken.bets.put(client, bets.remove(client));
            broken.dealer.addAll(dealer);
            broken.deciding = true;
            broken.insurance = insurance;
            for (Hand hand : new ArrayList<>(hands)) {
                if (hand.owner == client) {
                    hands.remove(hand);
                    broken.hands.add(hand);
                }
            }
            List<Hand> rest = new ArrayList<>(step);
            rest.removeAll(broken.hands);
            if (rest.isEmpty() && !step.isEmpty()) {
                if (timeout != null) {
                    timeout.cancel(false);
                }
                step = Collections.emptyList();
                nextDecision();
            } else {
                step = rest;
            }
            return broken;
        }

        void reopenFor(Client client) {
            Client old = alone;
            alone = client;
            bets.put(client, bets.remove(old));
            for (Hand hand : hands) {
                hand.owner = client;
            }
        }

        /** The player's hands with their stakes and cards, and the dealer's cards (the hole card face down). */
        List<PositionInfo> positionsOf(Client client) {
            List<PositionInfo> list = new ArrayList<>();
            for (Hand hand : hands) {
                List<BlackjackCard> cards = new ArrayList<>();
                for (GameCard card : hand.cards) {
                    cards.add(faceUp(card));
                }
                list.add(new PositionInfo.Builder().position(hand.position()).nickname(client.player().nickname)
                        .own(true).bet(hand.stake).cards(cards).build());
            }
            List<BlackjackCard> dealerCards = new ArrayList<>();
            for (int i = 0; i < dealer.size(); i++) {
                dealerCards.add(i == 1 ? new BlackjackCard.Builder().hidden(true).build() : faceUp(dealer.get(i)));
            }
            list.add(new PositionInfo.Builder().position(DEALER).cards(dealerCards).build());
            return list;
        }
    }

    private static long bet(Map<BetKey, Long> bets, int position, BetType type) {
        Long amount = bets.get(new BetKey(position, type));
        return amount == null ? 0 : amount;
    }
}

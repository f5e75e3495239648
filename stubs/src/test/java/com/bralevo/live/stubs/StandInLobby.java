/*
 * Keeps an in-memory set of lobby tables, keyed by id in insertion order, and a map from
 * subcategory id to the entity ids it lists, and builds the lobby's protocol messages from both.
 * The constructor draws eight results for the roulette, spin-a-win and baccarat tables only, so
 * these three are the only tables that round() later advances, because it skips any table with an
 * empty history. The location tree is rebuilt on each call from a fixed category-to-subcategory
 * layout over the current subcategory lists, and the casino game's id is marked as a casino game
 * rather than a table. The subscribe, round, open and close methods are synchronized on the lobby,
 * so a snapshot and a change never interleave; open and close edit both maps together, and open
 * also sends the rebuilt location.
 */
package com.bralevo.live.stubs;

import com.bralevo.live.proto.LobbyGameTableInfo;
import com.bralevo.live.proto.LobbyGameTableInfo.BettingLimit;
import com.bralevo.live.proto.LobbyGameTableInfo.BlackjackTableState.TablePosition;
import com.bralevo.live.proto.lobby.LobbyEntitiesLocation;
import com.bralevo.live.proto.lobby.LobbyEntitiesLocation.EntityIdentifier;
import com.bralevo.live.proto.lobby.LobbySettingsResponse;
import com.bralevo.live.proto.lobby.LobbySubscribeResponse;
import com.bralevo.live.proto.lobby.LobbyTablesUpdateNotification;
import com.bralevo.live.protocol.GameType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The Live2 stand-in's lobby: one room of three categories (roulette, blackjack, baccarat and
 * more) with their subcategories, a second room, and the tables in them: roulette (two limits, a
 * jackpot), spin-a-win, two blackjack tables (one full), baccarat, dragon tiger, a scheduled
 * private roulette table and a casino game; and a French and an exclusive roulette table (with a
 * jackpot) in a subcategory of their own; the blackjack category's second subcategory has an
 * Unlimited Blackjack table; the third category's third subcategory has the HiLo table
 * (StandInHilo). A round draws each table's result; tables open and go offline. Every
 * change comes out as a LobbyTablesUpdateNotification.
 */
final class StandInLobby {
    static final long ROOM = 1;
    static final long ROULETTE = 10;
    static final long BLACKJACK = 20;
    static final long MORE = 30;
    static final long SLOT = 2001;

    /** One table as the server knows it; its history is newest first. */
    private static final class Table {
        final long id;
        final GameType type;
        final String name;
        final String dealer;
        final long[][] limits;
        int players;
        final List<String> history = new ArrayList<>();
        boolean[] freeSeats;
        String jackpotInstance;
        Long openingTime;

        Table(long id, GameType type, String name, String dealer, int players, long[]... limits) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.dealer = dealer;
            this.players = players;
            this.limits = limits;
        }
    }

    private final Random random = new Random();
    private final Map<Long, Table> tables = new LinkedHashMap<>();
    /** The tables of each subcategory, by its path id (room, category, subcategory). */
    private final Map<Long, List<Long>> subcategories = new LinkedHashMap<>();

    StandInLobby() {
        Table roulette = add(new Table(1001, GameType.GAME_TYPE_ROSZ, "Roulette Live", "Anna", 12,
                new long[]{100, 50_000}, new long[]{500, 100_000}));
        roulette.jackpotInstance = "aog";
        Table spin = add(new Table(1002, GameType.GAME_TYPE_SPIN_A_WIN, "Spin a Win", "Marco", 5, new long[]{100, 20_000}));
        Table full = add(new Table(1003, GameType.GAME_TYPE_BJ, "Blackjack Gold", "Sofia", 7, new long[]{1_000, 100_000}));
        full.freeSeats = new boolean[7];
        Table blackjack = add(new Table(1004, GameType.GAME_TYPE_BJ, "Blackjack Silver", "Lena", 3,
                new long[]{500, 50_000}, new long[]{2_000, 200_000}));
        blackjack.freeSeats = new boolean[]{true, false, true, false, true, true, false};
        add(new Table(1010, GameType.GAME_TYPE_UNLIMITED_BLACKJACK, "Unlimited Blackjack", "Omar", 0, new long[]{200, 20_000}));
        Table baccarat = add(new Table(1005, GameType.GAME_TYPE_BAC, "Baccarat", "Chen", 20, new long[]{100, 100_000}));
        add(new Table(1006, GameType.GAME_TYPE_DRAGON_TIGER, "Dragon Tiger", "Ivo", 8,
                new long[]{100, 50_000}, new long[]{1_000, 250_000}));
        Table scheduled = add(new Table(1007, GameType.GAME_TYPE_ROSZ, "Private Roulette", "Nora", 0, new long[]{10_000, 1_000_000}));
        scheduled.openingTime = System.currentTimeMillis() + 3_600_000;
        for (int i = 0; i < 8; i++) {
            draw(roulette);
            draw(spin);
            draw(baccarat);
        }
        subcategories.put(100L, new ArrayList<>(Arrays.asList(1001L, 1002L, 1007L, SLOT)));
        subcategories.put(101L, new ArrayList<>(Collections.singletonList(1001L)));
        add(new Table(StandInRoulette.FRENCH_ID, GameType.GAME_TYPE_ROF, StandInRoulette.FRENCH_NAME, "Claire", 6, new long[]{100, 50_000}));
        Table exclusive = add(new Table(StandInRoulette.EXCLUSIVE_ID, GameType.GAME_TYPE_ROD, StandInRoulette.EXCLUSIVE_NAME, "Mia", 2,
                new long[]{100, 50_000}));
        exclusive.jackpotInstance = "aog";
        subcategories.put(102L, new ArrayList<>(Arrays.asList(StandInRoulette.FRENCH_ID, StandInRoulette.EXCLUSIVE_ID)));
        subcategories.put(200L, new ArrayList<>(Arrays.asList(1003L, 1004L)));
        subcategories.put(201L, new ArrayList<>(Collections.singletonList(1010L)));
        subcategories.put(300L, new ArrayList<>(Collections.singletonList(1005L)));
        subcategories.put(301L, new ArrayList<>(Collections.singletonList(1006L)));
        add(new Table(StandInHilo.TABLE_ID, GameType.GAME_TYPE_HILO, StandInHilo.TABLE_NAME, StandInHilo.DEALER, 4, new long[]{100, 50_000}));
        subcategories.put(302L, new ArrayList<>(Collections.singletonList(StandInHilo.TABLE_ID)));
    }

    private Table add(Table table) {
        tables.put(table.id, table);
        return table;
    }

    /** A drawn result for a table with a history: a wheel number, a wheel segment, a winner. */
    private String draw(Table table) {
        String result;
        if (table.type == GameType.GAME_TYPE_SPIN_A_WIN) {
            String[] segments = {"1", "2", "5", "10", "20", "40", "X2", "X7"};
            result = "SPIN_A_WIN_POSITION_" + segments[random.nextInt(segments.length)];
        } else if (table.type == GameType.GAME_TYPE_BAC) {
            result = new String[]{"PLAYER", "BANKER", "TIE"}[random.nextInt(3)];
        } else {
            result = String.valueOf(random.nextInt(37));
        }
        table.history.add(0, result);
        return result;
    }

    LobbySettingsResponse settings() {
        List<LobbySettingsResponse.Room> rooms = new ArrayList<>();
        rooms.add(new LobbySettingsResponse.Room.Builder().id(ROOM)
                .virtualRoomConfig(new LobbySettingsResponse.VirtualRoomConfig.Builder().name("Live Casino").build())
                .categories(Arrays.asList(
                        category(ROULETTE, "Roulette", subcategory(100, "All roulette"), subcategory(101, "Jackpot"),
                                subcategory(102, "French and exclusive")),
                        category(BLACKJACK, "Blackjack", subcategory(200, "Blackjack"), subcategory(201, "Unlimited")),
                        category(MORE, "Baccarat and more", subcategory(300, "Baccarat"), subcategory(301, "Dragon Tiger"),
                                subcategory(302, "HiLo"))))
                .build());
        rooms.add(new LobbySettingsResponse.Room.Builder().id(2L)
                .virtualRoomConfig(new LobbySettingsResponse.VirtualRoomConfig.Builder().name("VIP").build())
                .build());
        List<LobbySettingsResponse.CasinoGame> games = Collections.singletonList(new LobbySettingsResponse.CasinoGame.Builder()
                .id(SLOT).name("Lucky Slots")
                .launchUrl("http://127.0.0.1:" + HttpStandIn.PORT + "/casino/slots")
                .imageUrl("http://127.0.0.1:" + HttpStandIn.PORT + "/casino/slots.png").build());
        return new LobbySettingsResponse.Builder().settings(new LobbySettingsResponse.Settings.Builder()
                .rooms(rooms).casinoGames(games).limitsOrder(LobbySettingsResponse.LimitsOrder.ASCENDING).build()).build();
    }

    private static LobbySettingsResponse.Category category(long id, String name, LobbySettingsResponse.Subcategory... subcategories) {
        return new LobbySettingsResponse.Category.Builder().id(id).name(name).subcategories(Arrays.asList(subcategories)).build();
    }

    private static LobbySettingsResponse.Subcategory subcategory(long id, String name) {
        return new LobbySettingsResponse.Subcategory.Builder().id(id).name(name)
                .type(LobbySettingsResponse.SubcategoryType.CUSTOM).build();
    }

    synchronized LobbySubscribeResponse subscribeResponse() {
        List<LobbyGameTableInfo> infos = new ArrayList<>();
        for (Table table : tables.values()) {
            infos.add(info(table));
        }
        return new LobbySubscribeResponse.Builder().errorType(LobbySubscribeResponse.ErrorType.SUCCESS)
                .entitiesLocation(location()).tables(infos).build();
    }

    private LobbyEntitiesLocation location() {
        Map<Long, List<Long>> categoryOf = new LinkedHashMap<>();
        categoryOf.put(ROULETTE, Arrays.asList(100L, 101L, 102L));
        categoryOf.put(BLACKJACK, Arrays.asList(200L, 201L));
        categoryOf.put(MORE, Arrays.asList(300L, 301L, 302L));
        List<LobbyEntitiesLocation.CategoryLocation> categories = new ArrayList<>();
        for (Map.Entry<Long, List<Long>> category : categoryOf.entrySet()) {
            List<LobbyEntitiesLocation.SubcategoryLocation> subs = new ArrayList<>();
            for (long sub : category.getValue()) {
                List<EntityIdentifier> ids = new ArrayList<>();
                for (long id : subcategories.get(sub)) {
                    ids.add(new EntityIdentifier.Builder().id(id).type(id == SLOT
                            ? EntityIdentifier.EntityType.CASINO_GAME : EntityIdentifier.EntityType.TABLE).build());
                }
                subs.add(new LobbyEntitiesLocation.SubcategoryLocation.Builder().subcategoryId(sub).entityIds(ids).build());
            }
            categories.add(new LobbyEntitiesLocation.CategoryLocation.Builder().categoryId(category.getKey())
                    .subcategoryLocations(subs).build());
        }
        return new LobbyEntitiesLocation.Builder().roomLocations(Collections.singletonList(
                new LobbyEntitiesLocation.RoomLocation.Builder().roomId(ROOM).categoryLocations(categories).build())).build();
    }

    private static LobbyGameTableInfo info(Table table) {
        List<BettingLimit> limits = new ArrayList<>();
        for (long[] limit : table.limits) {
            limits.add(new BettingLimit(limit[0], limit[1]));
        }
        LobbyGameTableInfo.Builder builder = new LobbyGameTableInfo.Builder()
                .setTableId(table.id).setPhysicalTableId(table.id + 5000).setGameType(table.type)
                .setName(table.name).setDealerName(table.dealer).setPlayerCount(table.players)
                .setDealerImageUrl("http://127.0.0.1:" + HttpStandIn.PORT + "/dealers/" + table.dealer + ".png")
                .setLimits(limits).setRoundResults(new ArrayList<>(table.history))
                .setJackpotInstance(table.jackpotInstance).setOpeningTime(table.openingTime)
                .setPrivateTable(table.openingTime != null).setWatchingEnabled(true).setColor(0x2C6E49);
        if (table.freeSeats != null) {
            builder.setBlackjackTableState(new LobbyGameTableInfo.BlackjackTableState(seats(table)));
        }
        return builder.build();
    }

    private static List<TablePosition> seats(Table table) {
        List<TablePosition> seats = new ArrayList<>();
        for (int i = 0; i < table.freeSeats.length; i++) {
            seats.add(new TablePosition(i, table.freeSeats[i] ? TablePosition.PositionStatus.FREE
                    : TablePosition.PositionStatus.OCCUPIED, false, null, null));
        }
        return seats;
    }

    /**
     * A round at every table with a history: each draws its result, and the update carries it
     * (the baccarat scorecard whole).
     */
    synchronized LobbyTablesUpdateNotification round() {
        List<LobbyGameTableInfo> updated = new ArrayList<>();
        for (Table table : tables.values()) {
            if (!table.history.isEmpty()) {
                String result = draw(table);
                updated.add(new LobbyGameTableInfo.Builder().setTableId(table.id).setIncremental(true)
                        .setRoundResults(table.type == GameType.GAME_TYPE_BAC ? new ArrayList<>(table.history)
                                : Collections.singletonList(result)).build());
            }
        }
        return new LobbyTablesUpdateNotification.Builder().updated(updated).build();
    }

    /** A new roulette table in the first roulette subcategory. */
    synchronized LobbyTablesUpdateNotification open(long id, String name) {
        Table table = add(new Table(id, GameType.GAME_TYPE_ROSZ, name, "Eva", 1, new long[]{200, 20_000}));
        subcategories.get(100L).add(id);
        return new LobbyTablesUpdateNotification.Builder().added(Collections.singletonList(info(table)))
                .updatedEntitiesLocation(location()).build();
    }

    /** The table goes offline. */
    synchronized LobbyTablesUpdateNotification close(long id) {
        tables.remove(id);
        for (List<Long> ids : subcategories.values()) {
            ids.remove(id);
        }
        return new LobbyTablesUpdateNotification.Builder().offlineTableId(Collections.singletonList(id)).build();
    }
}

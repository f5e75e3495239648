/*
 * Checks the lobby's data rules under Robolectric: the LobbyTree of categories and tables
 * addressed by id paths, turning Live2 lobby entries into Table rows, applying partial updates
 * with increment, the sorting and filtering of the shared LobbyContext list, and join limits and
 * formatted limits. Entries are built with the entry helper and converted by
 * LobbyConvertersKt.parse. The sorting test drives the LobbyContext singleton and reads the result
 * from TableObserver, which is filled asynchronously, so shows polls for it.
 */
package com.bralevo.live.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.LobbyTableHistoryInfo;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.proto.LobbyGameTableInfo;
import com.bralevo.live.proto.LobbyGameTableInfo.BettingLimit;
import com.bralevo.live.proto.LobbyGameTableInfo.BlackjackTableState.TablePosition;
import com.bralevo.live.proto.lobby.LobbyEntitiesLocation.EntityIdentifier;
import com.bralevo.live.proto.lobby.LobbySettingsResponse;
import com.bralevo.live.protocol.SpinWinWheelPosition;
import com.bralevo.live.utils.KUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The lobby's rules: the tree, the Live2 converters, TableViewModel.increment, sorting and
 * filtering the table list, and the limits.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyRulesTest {

    /**
     * Each limit is a {min, max} pair, kept in argument order; none may be given.
     */
    private static LobbyGameTableInfo.Builder entry(long id, com.bralevo.live.protocol.GameType type, String name,
                                                    String dealer, int players, long[]... limits) {
        List<BettingLimit> bettingLimits = new ArrayList<>();
        for (long[] limit : limits) {
            bettingLimits.add(new BettingLimit(limit[0], limit[1]));
        }
        return new LobbyGameTableInfo.Builder().setTableId(id).setGameType(type).setName(name)
                .setDealerName(dealer).setPlayerCount(players).setLimits(bettingLimits);
    }

    private static Table table(LobbyGameTableInfo.Builder entry) {
        return LobbyConvertersKt.parse(entry.build());
    }

    /**
     * One position per flag, its index the seat number, FREE or OCCUPIED.
     */
    private static List<TablePosition> seats(boolean... free) {
        List<TablePosition> seats = new ArrayList<>();
        for (int i = 0; i < free.length; i++) {
            seats.add(new TablePosition(i, free[i] ? TablePosition.PositionStatus.FREE : TablePosition.PositionStatus.OCCUPIED,
                    false, null, null));
        }
        return seats;
    }

    @Test
    public void theTreeKeepsCategoriesUnderTheirParentsAndTablesByPath() {
        // A path is the list of ids from the top level down to the category.
        LobbyTree tree = new LobbyTree();
        tree.addCategory(new long[]{1}, new LobbyCategoryInfo("Room", null, null));
        tree.addCategory(new long[]{1, 10}, new LobbyCategoryInfo("Roulette", null, null));
        tree.addCategory(new long[]{1, 20}, new LobbyCategoryInfo("Blackjack", null, null));
        // Parent 9 was never added, so the lookup below finds no info for this category.
        tree.addCategory(new long[]{9, 90}, new LobbyCategoryInfo("Orphan", null, null));
        // Children come in insertion order; the empty path gives the top level.
        assertEquals(Arrays.asList(10L, 20L), ids(tree.getCategories(new long[]{1})));
        assertEquals(Collections.singletonList(1L), ids(tree.getCategories(new long[0])));
        assertNull(tree.getCategoyInfo(new long[]{9, 90}));

        // Added tables belong to no category until mapped.
        tree.addTables(Arrays.asList(table(entry(5, com.bralevo.live.protocol.GameType.GAME_TYPE_ROSZ, "A", "a", 1)),
                table(entry(6, com.bralevo.live.protocol.GameType.GAME_TYPE_ROSZ, "B", "b", 1))));
        // The mapping sets the listing order, 6 before 5; id 404 has no table and is skipped.
        tree.mapTablesToCategory(new long[]{1, 10}, Arrays.asList(new L2TableId(6), new L2TableId(404), new L2TableId(5)));
        assertEquals(Arrays.asList("B", "A"), names(tree.getTables(new long[]{1, 10})));
        // Mapping the same path again replaces its list rather than adding to it.
        tree.mapTablesToCategory(new long[]{1, 10}, Collections.singletonList(new L2TableId(5)));
        assertEquals(Collections.singletonList("A"), names(tree.getTables(new long[]{1, 10})));
        // Removing a table by predicate also takes it out of its category.
        tree.removeTables(t -> t.getId().getGameTableID() == 5);
        assertTrue(tree.getTables(new long[]{1, 10}).isEmpty());
    }

    @Test
    public void aLive1TableHistoryBelongsToTheTableOfItsUniqueId() {
        LobbyTableHistoryInfo history = new LobbyTableHistoryInfo("net.5#12", new int[]{3, 4}, null);
        // From the unique id, the part after # gives table id 12 and the part before the first dot
        // the network, net.
        assertEquals(new L1TableId(12, "net"), history.getTableId());
        // Histories compare by content.
        assertEquals(history, new LobbyTableHistoryInfo("net.5#12", new int[]{3, 4}, null));
    }

    private static List<Long> ids(List<LobbyCategory> categories) {
        List<Long> ids = new ArrayList<>();
        for (LobbyCategory category : categories) {
            ids.add(category.getId());
        }
        return ids;
    }

    private static List<String> names(List<TableViewModel> models) {
        List<String> names = new ArrayList<>();
        for (TableViewModel model : models) {
            names.add(model.getTableName());
        }
        return names;
    }

    @Test
    public void entriesBecomeRowsByGameType() {
        // A jackpot roulette entry becomes a Roulette row showing number history; "17" and "0"
        // become numbers, and the first limit's maximum is 500.
        Table roulette = table(entry(1, com.bralevo.live.protocol.GameType.GAME_TYPE_ROULETTE_SZ_JACKPOT, "R", "d", 3, new long[]{100, 500})
                .setRoundResults(Arrays.asList("17", "0")).setJackpotInstance("aog"));
        assertEquals(new L2TableId(1), roulette.getId());
        assertEquals(GameType.Roulette, roulette.getGameType());
        assertEquals(TableViewModel.TableType.NumberHistory, roulette.getModel().getTableType());
        assertEquals(Arrays.asList(17, 0), roulette.getModel().getHistoryNumbers());
        assertEquals(500, KUtilsKt.maxbet(roulette.getModel().getLimits().get(0)));

        Table spin = table(entry(2, com.bralevo.live.protocol.GameType.GAME_TYPE_SPIN_A_WIN, "S", "d", 3)
                .setRoundResults(Collections.singletonList("SPIN_A_WIN_POSITION_X7")));
        // Spin results are kept as the wheel positions their strings name.
        assertEquals(Collections.singletonList(SpinWinWheelPosition.SPIN_A_WIN_POSITION_X7), spin.getModel().getHistoryNumbers());

        Table baccarat = table(entry(3, com.bralevo.live.protocol.GameType.GAME_TYPE_BAC, "B", "d", 3)
                .setRoundResults(Arrays.asList("BANKER", "TIE")));
        // Baccarat shows a scorecard of the named winners.
        assertEquals(TableViewModel.TableType.Scorecard, baccarat.getModel().getTableType());
        assertEquals(Arrays.asList(BaccaratResult.Winner.BANKER, BaccaratResult.Winner.TIE),
                baccarat.getModel().getScorecardData().getResults());

        Table blackjack = table(entry(4, com.bralevo.live.protocol.GameType.GAME_TYPE_BJ, "J", "d", 6)
                .setBlackjackTableState(new LobbyGameTableInfo.BlackjackTableState(seats(false, true))));
        // A blackjack entry with a seat state shows seat places; seat 1 was given as free, and the
        // maximum is 7 though only two positions were sent.
        assertEquals(TableViewModel.TableType.SeatPlaces, blackjack.getModel().getTableType());
        assertTrue(blackjack.getModel().getSeatPlaces().get(1));
        assertEquals(7, blackjack.getModel().getSeatMaxSeats());

        // An opening time makes the row Scheduled.
        assertEquals(TableViewModel.TableType.Scheduled, table(entry(5, com.bralevo.live.protocol.GameType.GAME_TYPE_ROSZ, "P", "d", 0)
                .setOpeningTime(123L)).getModel().getTableType());
        // A type without its own row layout becomes Other.
        assertEquals(TableViewModel.TableType.Other, table(entry(6, com.bralevo.live.protocol.GameType.GAME_TYPE_DRAGON_TIGER, "D", "d", 0))
                .getModel().getTableType());

        // A CASINO_GAME entity becomes a Slot id; with no type, a Live2 table id.
        assertEquals(new Slot(7), LobbyConvertersKt.toTableId(new EntityIdentifier.Builder()
                .type(EntityIdentifier.EntityType.CASINO_GAME).id(7L).build()));
        assertEquals(new L2TableId(7), LobbyConvertersKt.toTableId(new EntityIdentifier.Builder().id(7L).build()));
        // A category with nothing but an id yields no info.
        assertNull(LobbyConvertersKt.buildCategoryInfo(new LobbySettingsResponse.Category.Builder().id(1L).build()));
        // A missing limits order reads as true, DESCENDING as false.
        assertTrue(LobbyConvertersKt.parse((LobbySettingsResponse.LimitsOrder) null));
        assertTrue(!LobbyConvertersKt.parse(LobbySettingsResponse.LimitsOrder.DESCENDING));
    }

    @Test
    public void anUpdateChangesOnlyWhatItCarriesAndPutsItsResultsFirst() {
        Table roulette = table(entry(1, com.bralevo.live.protocol.GameType.GAME_TYPE_ROSZ, "R", "Anna", 3, new long[]{100, 500})
                .setRoundResults(Arrays.asList("17", "0")));

        // The update carries only the id, one result and a player count: the new result goes
        // first, the count changes, and dealer and limits are kept.
        Table updated = LobbyConvertersKt.increment(new LobbyGameTableInfo.Builder().setTableId(1L)
                .setRoundResults(Collections.singletonList("5")).setPlayerCount(4).build(), roulette);
        TableViewModel model = updated.getModel();
        assertEquals(Arrays.asList(5, 17, 0), model.getHistoryNumbers());
        assertEquals(TableViewModel.TableType.NumberHistory, model.getTableType());
        assertEquals(Integer.valueOf(4), model.getPeopleCount());
        assertEquals("Anna", model.getDealerName());
        assertEquals(1, model.getLimits().size());
        // The table the update was applied to is left as it was.
        assertEquals(Arrays.asList(17, 0), roulette.getModel().getHistoryNumbers());

        List<String> ten = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
        // Ten new results on top of three leave exactly the ten, so the three older results are
        // dropped.
        TableViewModel capped = LobbyConvertersKt.increment(new LobbyGameTableInfo.Builder().setTableId(1L)
                .setRoundResults(ten).build(), updated).getModel();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), capped.getHistoryNumbers());
    }

    @Test
    public void theListIsSortedAndFilteredAsTheFiltersSay() throws Exception {
        LobbyContext lobby = LobbyContext.getInstance();
        // Reset first, since the singleton keeps tables and filters from earlier tests.
        lobby.reset();
        lobby.getTree().addCategory(new long[]{1}, LobbyCategoryInfo.empty());
        lobby.getTree().addCategory(new long[]{1, 2}, LobbyCategoryInfo.empty());
        // gold: blackjack, 7 players, 500-900; Amber: roulette, 40 players, no limits; Coral:
        // blackjack, 2 players, 100-900 and 50-100; Birch: blackjack, 5 players, 100-2000.
        lobby.addTables(Arrays.asList(
                table(entry(1, com.bralevo.live.protocol.GameType.GAME_TYPE_BJ, "gold", "Zoe", 7, new long[]{500, 900})),
                table(entry(2, com.bralevo.live.protocol.GameType.GAME_TYPE_ROSZ, "Amber", "yan", 40)),
                table(entry(3, com.bralevo.live.protocol.GameType.GAME_TYPE_BJ, "Coral", "Xia", 2, new long[]{100, 900}, new long[]{50, 100})),
                table(entry(4, com.bralevo.live.protocol.GameType.GAME_TYPE_BJ, "Birch", "wes", 5, new long[]{100, 2000}))));
        lobby.mapTablesToCategory(new long[]{1, 2}, Arrays.asList(new L2TableId(1), new L2TableId(2), new L2TableId(3), new L2TableId(4)));
        lobby.getViewModel().setSelectedPath(new long[]{1, 2});
        LobbyViewModel.FilterSettings filters = lobby.getViewModel().getFilterSettings();

        // With no sort chosen, the mapping order holds.
        shows("gold", "Amber", "Coral", "Birch");
        filters.setSortCriteria(LobbyViewModel.SortCriteria.TableName);
        // Names sort ignoring case, so gold comes after Coral.
        shows("Amber", "Birch", "Coral", "gold");
        filters.setSortCriteria(LobbyViewModel.SortCriteria.DealerName);
        // Dealer names ignore case too: wes, Xia, yan, Zoe.
        shows("Birch", "Coral", "Amber", "gold");
        // No seat limit sorts first, then the fewest free seats.
        filters.setSortCriteria(LobbyViewModel.SortCriteria.FreeSeats);
        // Amber has no seat limit; gold has 0 of 7 free, Birch 2 and Coral 5.
        shows("Amber", "gold", "Birch", "Coral");
        // By lowest minimum bet, then maximum bet; a table without limits first.
        filters.setSortCriteria(LobbyViewModel.SortCriteria.Limits);
        // Coral's lowest minimum is 50, from its second limit, ahead of Birch at 100 and gold at
        // 500.
        shows("Amber", "Coral", "Birch", "gold");
        // Reversing inverts the whole order, putting the table without limits last.
        filters.setReverseOrder(true);
        shows("gold", "Birch", "Coral", "Amber");
        // Filtering full tables drops gold, 7 of 7 seats taken; Amber has no seat limit and stays.
        filters.setFilterFullTables(true);
        shows("Birch", "Coral", "Amber");
    }

    private static void shows(String... tables) throws Exception {
        // Polls every 50 ms for up to five seconds, as the list is produced asynchronously; the
        // final assert reports the last list seen.
        long end = System.currentTimeMillis() + 5000;
        List<String> expected = Arrays.asList(tables);
        List<String> shown;
        do {
            Thread.sleep(50);
            shown = names(TableObserver.getInstance().getTables().get());
        } while (!shown.equals(expected) && System.currentTimeMillis() < end);
        assertEquals(expected, shown);
    }

    @Test
    public void aJoinTakesTheChosenLimitsAndTheRowShowsThem() {
        Table table = table(entry(1, com.bralevo.live.protocol.GameType.GAME_TYPE_ROSZ, "R", "d", 1,
                new long[]{100, 50_000}, new long[]{500, 100_000}));
        // Index 1 picks the second limit pair, 500 to 100000.
        JoinTableData second = new JoinTableData(table, 1);
        assertEquals(500, second.getMinLimit());
        assertEquals(100_000, second.getMaxLimit());
        // The third argument is the seat the player wants.
        assertEquals(3, new JoinTableData(table, 0, Integer.valueOf(3)).desiredPosition);

        TableController controller = new TableController(table.getModel());
        // The first limit's 100 and 50000 show as 1.00 and 500.00, amounts in hundredths with any
        // currency sign before them.
        assertTrue(controller.getFormattedLimits().matches("\\D*1\\.00 - \\D*500\\.00"));
        controller.updateViewModel(table(entry(1, com.bralevo.live.protocol.GameType.GAME_TYPE_ROSZ, "R", "d", 1)).getModel());
        // A model with no limits formats to an empty string.
        assertEquals("", controller.getFormattedLimits());
    }
}

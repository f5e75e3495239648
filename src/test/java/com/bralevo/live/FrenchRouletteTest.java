/*
 * Plays the French and exclusive roulette tables from login onward under Robolectric, on a
 * 1400dp-high screen with animations off. atTheTable opens the lobby through LobbyTest and checks
 * the roulette category. join picks the third chip and a table's row, then waits until GameContext
 * reports a later round with betting open; joinAgain goes back and joins again. Bets are read
 * through RouletteTest helpers and the racetrack's RoundTableBetManager. Racetrack taps are
 * down/up touch events at a place's rect centre. Balances and PlaceBetsRequest counts are checked
 * against what the Live2 server received.
 */
package com.bralevo.live;

import static com.bralevo.live.RouletteTest.balance;
import static com.bralevo.live.RouletteTest.bet;
import static com.bralevo.live.RouletteTest.click;
import static com.bralevo.live.RouletteTest.dialogText;
import static com.bralevo.live.RouletteTest.sent;
import static com.bralevo.live.RouletteTest.shown;
import static com.bralevo.live.RouletteTest.tap;
import static com.bralevo.live.RouletteTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.bralevo.live.core.api.Stream;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.roulette.FrenchTableBetManager;
import com.bralevo.live.roulette.RoundDeskModel;
import com.bralevo.live.roulette.RoundTableBetManager;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.activity.NewliveExclusiveRouletteActivity;
import com.bralevo.live.roulette.ui.activity.NewliveFrenchRouletteActivity;
import com.bralevo.live.stubs.StandInRoulette;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.utils.U;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The French and exclusive roulette tables, from the app's start: log in, open the native lobby,
 * choose the French and exclusive tables and tap a row; then the French table's desks, racetrack
 * and favourite bets, and the exclusive table's panels and streams, against the Live2 stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class FrenchRouletteTest {

    /** The device's animations are off, as for UI tests on a device. */
    @Before
    public void animationsOff() {
        // A duration scale of zero ends animators at once, so view states asserted right after a
        // click are final.
        ValueAnimator.setDurationScale(0f);
    }

    /** alice at the table: the lobby's roulette category, its third subcategory, the table's row. */
    static <T extends Activity> T atTheTable(String table, Class<T> screen) throws Exception {
        // Category 0 must list these subcategory names before the table is joined.
        LobbyActivity lobby = LobbyTest.openLobby("alice", "alice123");
        LobbyTest.openCategory(lobby, 0, "Roulette Live", "Spin a Win", "Private Roulette", "Lucky Slots");
        return join(lobby, table, screen);
    }

    /** From the lobby's roulette tables, the table's row joins it; betting is open in its first round. */
    static <T extends Activity> T join(Activity lobby, String table, Class<T> screen) throws Exception {
        // Waits for exactly three chips and clicks the one at index 2, whose list must show both
        // roulette table rows.
        Screens.waitUntil(() -> LobbyTest.chips(lobby) != null && LobbyTest.chips(lobby).getChildCount() == 3);
        LobbyTest.chips(lobby).getChildAt(2).performClick();
        LobbyTest.waitForRows(lobby, StandInRoulette.FRENCH_NAME, StandInRoulette.EXCLUSIVE_NAME);
        // The round is read before joining, so the wait below needs a later round with betting
        // open and the test starts at the beginning of a fresh betting round.
        long round = GameContext.getInstance().getCurrentRound();
        LobbyTest.row(lobby, table).performClick();
        T activity = Screens.follow(screen);
        Screens.waitUntil(() -> GameContext.getInstance().getCurrentRound() > round && !GameContext.getInstance().isBettingRoundOver());
        return activity;
    }

    /** Back to the lobby, and the table joined again. */
    static <T extends Activity> T joinAgain(String table, Class<T> screen) throws Exception {
        Screens.back();
        return join(Screens.follow(LobbyActivity.class), table, screen);
    }

    private static RoundTableBetManager racetrack() {
        // Holds bets placed on the racetrack until closing the racetrack moves them to the desk.
        return RouletteTest.game().getBetManager().getRoundTableBetManager();
    }

    /** Taps the racetrack in the middle of the place (a number, or a group's id). */
    private static void tapTrack(Activity screen, int place) throws Exception {
        View track = screen.findViewById(R.id.round_desk);
        // The rect is used as coordinates within round_desk, since the events are dispatched to
        // that view directly.
        RectF rect = racetrack().placesList.findByType(place).getRect();
        // Down then up at the same point, with zero times, makes one tap at the place's centre.
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        Screens.pump();
    }

    private static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void theFrenchTableOpensWithItsDeskAndItsDeskSwitches() throws Exception {
        Activity screen = atTheTable(StandInRoulette.FRENCH_NAME, NewliveFrenchRouletteActivity.class);

        assertEquals(StandInRoulette.FRENCH_NAME, text(screen, R.id.game_table_name));
        assertEquals("Dealer: Claire", text(screen, R.id.game_dealer));
        assertTrue(RouletteTest.game().getBetManager() instanceof FrenchTableBetManager);
        // The French table starts on the regular desk, with the neighbours and special buttons
        // visible and the racetrack and special desk hidden.
        assertTrue(shown(screen, R.id.bets_desk));
        assertTrue(shown(screen, R.id.neighbors_button_nl));
        assertTrue(shown(screen, R.id.special_button_nl));
        assertFalse(shown(screen, R.id.race_track));
        assertFalse(shown(screen, R.id.special_desk));
    }

    private static int background(Activity screen, int id) {
        // The drawable resource id that the view's background was created from, read through its
        // Robolectric shadow.
        return Shadows.shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theExclusiveTableShowsItsPanelsAndItsStreamSwitchRevertsWithOneErrorWhenTheStreamIsMissing() throws Exception {
        NewliveExclusiveRouletteActivity screen = atTheTable(StandInRoulette.EXCLUSIVE_NAME, NewliveExclusiveRouletteActivity.class);
        assertEquals(StandInRoulette.EXCLUSIVE_NAME, text(screen, R.id.game_table_name));
        for (int panel : new int[]{R.id.game_header, R.id.footer_view, R.id.fav_menu}) {
            // Header, footer and favourites menu share the panels background; the sliding drawer
            // checked next uses the table image.
            assertEquals(R.drawable.gm_rodl_panels_bg, background(screen, panel));
        }
        assertEquals(R.drawable.rodl_table_img_bg, background(screen, R.id.sliding_drawer_include));
        CompoundButton stream = screen.findViewById(R.id.exclusive_stream_switch);
        // The checked switch goes with the BASE stream, and each click toggles between ZOOMED and
        // BASE.
        assertTrue(stream.isChecked());
        assertEquals(Stream.VideoViewType.BASE, GameContext.getInstance().getCurrentStreamType());
        click(screen, R.id.exclusive_stream_switch);
        assertEquals(Stream.VideoViewType.ZOOMED, GameContext.getInstance().getCurrentStreamType());
        click(screen, R.id.exclusive_stream_switch);
        assertEquals(Stream.VideoViewType.BASE, GameContext.getInstance().getCurrentStreamType());

        // With only an hd stream listed for the exclusive table, the rejoined switch cannot change
        // stream: it stays checked on BASE and shows the timeout message.
        StandInServers.live2.roulette.table(StandInRoulette.EXCLUSIVE_ID).streams = Collections.singletonList("hd");
        Activity again = joinAgain(StandInRoulette.EXCLUSIVE_NAME, NewliveExclusiveRouletteActivity.class);
        click(again, R.id.exclusive_stream_switch);
        assertTrue(((CompoundButton) again.findViewById(R.id.exclusive_stream_switch)).isChecked());
        assertEquals(Stream.VideoViewType.BASE, GameContext.getInstance().getCurrentStreamType());
        assertTrue(dialogText(again).contains(again.getString(R.string.message_timeout_reached_no_quit)));
        // Once that message has been read through dialogText, no other dialog text may remain.
        assertTrue(Screens.dialogTexts(again).isEmpty());
    }

    @Test
    public void aRacetrackNumberTakesItsNeighboursAGroupItsSplitsWithinTheTableLimitAndTheBalance() throws Exception {
        Activity screen = atTheTable(StandInRoulette.FRENCH_NAME, NewliveFrenchRouletteActivity.class);
        click(screen, R.id.neighbors_button_nl);
        // With neig2, tapping 17 bets 100 on 17 and its two wheel neighbours on each side (2, 25,
        // 34, 6), so 500 leaves the 125,000 balance.
        click(screen, R.id.neig2);

        tapTrack(screen, 17);
        for (int number : new int[]{2, 25, 17, 34, 6}) {
            assertEquals(100, bet(number));
        }
        Screens.waitUntil(() -> balance() == 125_000 - 500);
        // Voisins adds 900 more, including 200 on TRIO+2 and 100 on SPLIT_ACROSS+32, sent as seven
        // bets in the second request; the balance falls by 1,400 in all.
        tapTrack(screen, RoundDeskModel.GroupBet.VOISINS.id);
        assertEquals(200, bet(RouletteTablePosition.TRIO + 2));
        assertEquals(100, bet(RouletteTablePosition.SPLIT_ACROSS + 32));
        Screens.waitUntil(() -> balance() == 125_000 - 1_400);
        assertEquals(7, sent(PlaceBetsRequest.class).get(1).bets.size());

        // With the 100 chip and neig5, tapping 0 covers 11 numbers and takes 110,000 more, to
        // 125,000 − 111,400.
        RouletteTest.chip(screen, "100");
        click(screen, R.id.neig5);
        tapTrack(screen, 0);
        Screens.waitUntil(() -> balance() == 125_000 - 111_400);
        // A second tap on 0 would pass the table limit and is refused, and Orphelins is refused
        // for lack of funds; the sum stays at 111,400 and only three requests are sent.
        tapTrack(screen, 0);
        assertTrue(dialogText(screen).contains("Your bet is above the table limit. (€2,000.00)"));
        tapTrack(screen, RoundDeskModel.GroupBet.ORPHELINS.id);
        assertTrue(dialogText(screen).contains("You do not have enough funds."));
        assertEquals(111_400, RouletteTest.game().getBetManager().getSum().getTotalValue());
        assertEquals(3, sent(PlaceBetsRequest.class).size());
    }

    @Test
    public void oneDeskShowsAtATimeUndoTakesBackOnlyTheLastStepAndOnlyClosingTheRacetrackMovesItsBetsToTheDesk() throws Exception {
        Activity screen = atTheTable(StandInRoulette.FRENCH_NAME, NewliveFrenchRouletteActivity.class);
        // autoConfirm is switched off in the user preferences before any bet is made.
        U.userPrefs().saveBoolean("com.bralevo.prefs.autoConfirm", false);
        click(screen, R.id.neighbors_button_nl);
        assertTrue(shown(screen, R.id.race_track));
        assertFalse(shown(screen, R.id.bets_desk));
        tapTrack(screen, 17);
        assertEquals(100, racetrack().getTotalBet(17).getTotalValue());

        // Opening the special desk hides both other desks and unchecks neighbours but leaves the
        // 17 racetrack bet where it is; closing it returns to the desk, again without moving that
        // bet.
        click(screen, R.id.special_button_nl);
        assertTrue(shown(screen, R.id.special_desk));
        assertFalse(checked(screen, R.id.neighbors_button_nl));
        assertFalse(shown(screen, R.id.race_track));
        assertFalse(shown(screen, R.id.bets_desk));
        assertEquals(100, racetrack().getTotalBet(17).getTotalValue());
        click(screen, R.id.special_button_nl);
        assertTrue(shown(screen, R.id.bets_desk));
        assertFalse(shown(screen, R.id.special_desk));
        assertEquals(100, racetrack().getTotalBet(17).getTotalValue());
        // Undo after a desk tap on 5 takes back only that bet; the racetrack bet on 17 is
        // untouched.
        tap(screen, 5);
        click(screen, R.id.action_undo);
        assertEquals(0, bet(5));
        assertEquals(100, racetrack().getTotalBet(17).getTotalValue());

        // Only opening and closing the racetrack moves its bets: 17 becomes a desk bet of 100 and
        // the racetrack total drops to zero.
        click(screen, R.id.neighbors_button_nl);
        click(screen, R.id.neighbors_button_nl);
        assertTrue(shown(screen, R.id.bets_desk));
        assertFalse(shown(screen, R.id.race_track));
        assertTrue(racetrack().getTotalBet(17).isZero());
        assertEquals(100, bet(17));
    }

    /** The favourites menu's row of the slot. */
    private static View slot(Activity screen, int slot) throws Exception {
        // Opens the favourites menu on each call; the int slot is boxed to an Integer for the tag
        // lookup.
        click(screen, R.id.bookmark_button);
        assertTrue(shown(screen, R.id.fav_menu));
        return screen.findViewById(R.id.fav_menu).findViewWithTag(slot);
    }

    private static void press(View row, int id) throws Exception {
        // The button must be visible before it is clicked, so pressing a hidden save, place or
        // delete button fails.
        assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        row.findViewById(id).performClick();
        Screens.pump();
    }

    @Test
    public void favouriteBetsAreSavedPlacedInALaterRoundDeletedAndKeptOverARestart() throws Exception {
        Activity screen = atTheTable(StandInRoulette.FRENCH_NAME, NewliveFrenchRouletteActivity.class);
        // 17 and red at 100 each are saved to slot 0; saving closes the menu, and the balance
        // shows the 200 placed.
        tap(screen, 17);
        tap(screen, RouletteTablePosition.RED);
        press(slot(screen, 0), R.id.fav_slot_save);
        assertFalse(shown(screen, R.id.fav_menu));
        Screens.waitUntil(() -> balance() == 124_800);

        // After the spin 17 is clear; placing from slot 0 brings back both bets, which go out as
        // the third PlaceBetsRequest with two bets.
        RouletteTest.spin();
        assertEquals(0, bet(17));
        press(slot(screen, 0), R.id.fav_slot_place);
        assertEquals(100, bet(17));
        assertEquals(100, bet(RouletteTablePosition.RED));
        Screens.waitUntil(() -> sent(PlaceBetsRequest.class).size() == 3);
        assertEquals(2, sent(PlaceBetsRequest.class).get(2).bets.size());

        View row = slot(screen, 0);
        // Deleting slot 0 leaves its save button visible and its place button gone; slot 1 then
        // saves the bets now on the table.
        press(row, R.id.fav_slot_delete);
        assertEquals(View.VISIBLE, row.findViewById(R.id.fav_slot_save).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.fav_slot_place).getVisibility());
        press(slot(screen, 1), R.id.fav_slot_save);

        // Back to the lobby, restart and rejoin: slot 1 still offers place and slot 0 save, so
        // saved favourites outlast the restart.
        Screens.back();
        Screens.follow(LobbyActivity.class);
        Screens.restart();
        Activity again = atTheTable(StandInRoulette.FRENCH_NAME, NewliveFrenchRouletteActivity.class);
        assertEquals(View.VISIBLE, slot(again, 1).findViewById(R.id.fav_slot_place).getVisibility());
        assertEquals(View.VISIBLE, slot(again, 0).findViewById(R.id.fav_slot_save).getVisibility());
        press(slot(again, 1), R.id.fav_slot_place);
        assertEquals(100, bet(17));
        assertEquals(100, bet(RouletteTablePosition.RED));
    }
}

package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.proto.game.LeaveTableRequest;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.activity.NewliveRouletteActivity;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInRoulette;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.utils.U;
import com.squareup.wire.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The plain roulette table, from the app's start: log in, open the native lobby, tap the roulette
 * row; then the table's jobs against the Live2 stand-in's roulette table. The screen is tall
 * enough for every row of the lobby's roulette category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class RouletteTest {

    /** The device's animations are off, as for UI tests on a device. */
    @Before
    public void animationsOff() {
        // A scale of zero ends animators at once, so views reach their final state without waiting
        // for animations.
        ValueAnimator.setDurationScale(0f);
    }

    /**
     * The roulette screen of the player: after login the native lobby opens, and a tap on the
     * roulette row joins the table; betting is open.
     */
    static Activity atTheTable(String user, String password) throws Exception {
        LobbyTest.openCategory(LobbyTest.openLobby(user, password), 0, "Roulette Live", "Spin a Win", "Private Roulette", "Lucky Slots");
        LobbyTest.row(Screens.top(), StandInRoulette.TABLE_NAME).performClick();
        Activity screen = Screens.follow(NewliveRouletteActivity.class);
        // Returns only once betting is open, so callers can tap the desk at once.
        bettingOpen();
        return screen;
    }

    /** Back in the lobby, the roulette row joins the table again. */
    static Activity joinAgain(Activity lobby) throws Exception {
        // The rows are awaited before the click so the row lookup works on a lobby that has just
        // come back.
        LobbyTest.waitForRows(lobby, "Roulette Live", "Spin a Win", "Private Roulette", "Lucky Slots");
        LobbyTest.row(lobby, StandInRoulette.TABLE_NAME).performClick();
        // Unlike atTheTable this does not wait for betting; callers call bettingOpen when they
        // need it, and the refused-join test expects the lobby back instead.
        return Screens.follow(NewliveRouletteActivity.class);
    }

    static void bettingOpen() throws Exception {
        // Both parts must hold: a round has reached the client and its betting is not over.
        Screens.waitUntil(() -> GameContext.getInstance().getCurrentRound() > 0 && !GameContext.getInstance().isBettingRoundOver());
    }

    static RouletteContext game() {
        return GameContext.getInstance().getCurrentContext();
    }

    static long bet(int position) {
        // Reads the total on the position's main-map place, in hundredths: 100 is one €1 chip.
        return game().getBetManager().getTotalBet(new RouletteTablePosition(position, RouletteTablePosition.Map.MAIN)).getTotalValue();
    }

    /** Taps the desk in the middle of the position's place. */
    static void tap(Activity screen, int position) throws Exception {
        View desk = screen.findViewById(R.id.bets_desk);
        // The place's rectangle is used as the desk's own coordinates, since the events go
        // straight to the desk view.
        RectF place = game().getBetManager().getPlacesList().findByType(new RouletteTablePosition(position, RouletteTablePosition.Map.MAIN)).getRect();
        // A down and then an up at the same point, with no move between, is a tap; the pump then
        // runs the work the tap queued, such as adding the chip or showing a dialog.
        desk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, place.centerX(), place.centerY(), 0));
        desk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, place.centerX(), place.centerY(), 0));
        Screens.pump();
    }

    static void click(Activity screen, int id) throws Exception {
        // Pumps after the click so its effects are visible to the next check.
        screen.findViewById(id).performClick();
        Screens.pump();
    }

    /** Selects the chip with the label. */
    static void chip(Activity screen, String label) throws Exception {
        ViewGroup chips = screen.findViewById(R.id.chip_selector);
        for (int i = 0; i < chips.getChildCount(); i++) {
            // contentEquals compares the label with the view's CharSequence text, so the view's
            // text need not be a String.
            if (label.contentEquals(((TextView) chips.getChildAt(i)).getText())) {
                chips.getChildAt(i).performClick();
                Screens.pump();
                return;
            }
        }
        // Reached only when no child's text equals the label, and it fails the test with the
        // missing chip's name.
        throw new AssertionError("no chip " + label);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static <T extends Message> List<T> sent(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Message message : StandInServers.live2.received()) {
            if (type.isInstance(message)) {
                found.add(type.cast(message));
            }
        }
        return found;
    }

    static long balance() {
        return GameContext.getInstance().getBalanceManager().getBalance().getTotalValue();
    }

    /** The dealer spins: the round ends, the next one opens. */
    static void spin() throws Exception {
        // The round is read before the spin, so the wait needs a strictly later round and cannot
        // pass on the one already open.
        long round = GameContext.getInstance().getCurrentRound();
        StandInServers.live2.roulette.spinNow();
        Screens.waitUntil(() -> GameContext.getInstance().getCurrentRound() > round && !GameContext.getInstance().isBettingRoundOver());
    }

    static List<String> chipLabels(Activity screen) {
        ViewGroup chips = screen.findViewById(R.id.chip_selector);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            // A star marks the selected chip, so one list checks labels, order and selection: "1*"
            // means chip 1 is picked.
            labels.add(((TextView) chips.getChildAt(i)).getText() + (chips.getChildAt(i).isSelected() ? "*" : ""));
        }
        return labels;
    }

    /** The texts of the screen's dialogs; the dialog is closed with its button. */
    static String dialogText(Activity screen) throws Exception {
        // Waits for any dialog, then reads its texts before the OK click closes it, so a later
        // call sees only a new dialog.
        Screens.waitUntil(() -> !Screens.dialogTexts(screen).isEmpty());
        String texts = Screens.dialogTexts(screen);
        Screens.clickDialogButton(screen, R.string.button_ok);
        return texts;
    }

    @Test
    public void joiningShowsTheTableTheBalanceTheChipsTheDeskTheTimerAndTheDealer() throws Exception {
        Activity screen = atTheTable("alice", "alice123");

        assertEquals(StandInRoulette.TABLE_NAME, text(screen, R.id.game_table_name));
        assertEquals("€1,250.00", text(screen, R.id.game_balance));
        assertEquals("Dealer: " + StandInRoulette.DEALER, text(screen, R.id.game_dealer));
        assertEquals("Place your bets", text(screen, R.id.dealer_message));
        assertEquals("Limits: €1.00 – €500.00", text(screen, R.id.table_limits_text));
        // Chip 1 is the selected chip on joining.
        assertEquals(Arrays.asList("1*", "5", "10", "25", "100"), chipLabels(screen));
        assertTrue(shown(screen, R.id.bets_desk));
        assertNotNull(game().getBetManager().getPlacesList().findByType(new RouletteTablePosition(36, RouletteTablePosition.Map.MAIN)));
        assertTrue(shown(screen, R.id.timer_text));
        assertFalse(shown(screen, R.id.bets_desk_dark_cover));

        // Turned, the screen builds its views again and fills the header at once.
        Screens.rotate();
        assertEquals(StandInRoulette.TABLE_NAME, text(screen, R.id.game_table_name));
        assertEquals("Dealer: " + StandInRoulette.DEALER, text(screen, R.id.game_dealer));
        assertEquals("€1,250.00", text(screen, R.id.game_balance));
    }

    @Test
    public void chipsGoOnNumbersSplitsStreetsDozensAndEvenMoneyWithinTheLimitsAndTheBalance() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        // With auto-confirm off, the taps below only place bets locally, which the empty
        // PlaceBetsRequest list at the end checks.
        U.userPrefs().saveBoolean("com.bralevo.prefs.autoConfirm", false);

        int[] positions = {17, RouletteTablePosition.SPLIT_NEXT + 17, RouletteTablePosition.STREET + 6,
                RouletteTablePosition.DOZEN + 2, RouletteTablePosition.RED};
        // Each of the five places takes one default chip of 100, whatever kind of position it is.
        for (int position : positions) {
            tap(screen, position);
            assertEquals(100, bet(position));
        }
        chip(screen, "100");
        assertEquals(Arrays.asList("1", "5", "10", "25", "100*"), chipLabels(screen));
        // With chip 100 (10_000), number 17 goes 100, 10_100, 20_100, 30_100, 40_100. The fifth
        // tap would make 50_100, over the €500.00 limit of 50_000, so it is refused and a dialog
        // appears.
        for (int i = 0; i < 5; i++) {
            tap(screen, 17);
        }
        assertTrue(dialogText(screen).contains("Your bet is above the table limit. (€500.00)"));
        assertEquals(40_100, bet(17));

        // Placed so far is 500 on the five first places plus 40_000 more on 17, so 40_500. Numbers
        // 1 to 8 add 80_000, making 120_500. Number 9 would make 130_500, above the 125_000
        // balance, so it is refused.
        for (int n = 1; n <= 9; n++) {
            tap(screen, n);
        }
        assertTrue(dialogText(screen).contains("You do not have enough funds."));
        assertEquals(10_000, bet(8));
        assertEquals(0, bet(9));
        assertEquals(120_500, game().getBetManager().getSum().getTotalValue());
        assertTrue(sent(PlaceBetsRequest.class).isEmpty());
    }

    @Test
    public void confirmUndoDoubleAndRebetSendTheBetsAndAutoConfirmSendsEachAtOnce() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        // Auto-confirm off keeps these bets pending until the confirm button sends them.
        U.userPrefs().saveBoolean("com.bralevo.prefs.autoConfirm", false);
        tap(screen, 17);
        tap(screen, RouletteTablePosition.RED);
        assertTrue(shown(screen, R.id.action_confirm));
        // Undo takes back the last chip, the one on red, leaving 100 on 17, which double then
        // raises to 200.
        click(screen, R.id.action_undo);
        assertEquals(0, bet(RouletteTablePosition.RED));
        click(screen, R.id.action_double);
        assertEquals(200, bet(17));
        assertTrue(sent(PlaceBetsRequest.class).isEmpty());

        click(screen, R.id.action_confirm);
        // Confirming sends the 200 on 17 and takes it from the balance: 125_000 - 200 = 124_800.
        Screens.waitUntil(() -> balance() == 124_800);
        PlaceBetsRequest confirmed = sent(PlaceBetsRequest.class).get(0);
        assertEquals(1, confirmed.bets.size());
        assertEquals(Integer.valueOf(17), confirmed.bets.get(0).position);
        assertEquals(Long.valueOf(200), confirmed.bets.get(0).amount);
        assertFalse(shown(screen, R.id.action_confirm));

        // After the spin a new round opens and rebet is offered.
        spin();
        assertTrue(shown(screen, R.id.action_rebet));
        // Auto-confirm goes on before rebet, so the rebet and the next tap each go out as their
        // own request, the second and the third.
        U.userPrefs().saveBoolean("com.bralevo.prefs.autoConfirm", true);
        click(screen, R.id.action_rebet);
        Screens.waitUntil(() -> sent(PlaceBetsRequest.class).size() == 2);
        tap(screen, 5);
        Screens.waitUntil(() -> sent(PlaceBetsRequest.class).size() == 3);
        assertEquals(Integer.valueOf(5), sent(PlaceBetsRequest.class).get(2).bets.get(0).position);
        assertEquals(PlaceBetsRequest.BettingMode.AUTOCONFIRM, sent(PlaceBetsRequest.class).get(2).bettingMode);
        assertFalse(shown(screen, R.id.action_confirm));
        Screens.waitUntil(() -> game().getBetManager().hasConfirmedBet() && !game().getBetManager().hasPendingBet());
        // The round's sum is the 200 rebet on 17 plus the 100 on 5; the earlier round's bets are
        // not counted.
        assertEquals(300, game().getBetManager().getSum().getTotalValue());
    }

    @Test
    public void theResultShowsTheNumberInItsColourPaysTheWinAndClearsTheBets() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        // One chip of 100 on each of the 37 numbers from 0 to 36; the wait for a 3_700 drop with
        // no confirm click relies on auto-confirm being on here.
        for (int n = 0; n <= 36; n++) {
            tap(screen, n);
        }
        Screens.waitUntil(() -> balance() == 125_000 - 3700);
        // This first spin closes betting, which puts the dark cover on the desk; spin() below then
        // spins again and waits for the next open round.
        StandInServers.live2.roulette.spinNow();
        Screens.waitUntil(() -> GameContext.getInstance().isBettingRoundOver());
        assertTrue(shown(screen, R.id.bets_desk_dark_cover));
        spin();

        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        int number = Integer.parseInt(((TextView) popup.getContentView().findViewById(R.id.win_num_txt)).getText().toString());
        // The expected background is green for 0, red for the eighteen numbers listed and black
        // for the rest.
        int colour = number == 0 ? R.drawable.rlt_win_num_green_bckgrnd : Arrays.asList(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36).contains(number)
                ? R.drawable.rlt_win_num_red_bckgrnd : R.drawable.rlt_win_num_black_bckgrnd;
        assertEquals(colour, Shadows.shadowOf(popup.getContentView().findViewById(R.id.win_num_txt_container).getBackground()).getCreatedFromResId());
        // Only the winning number's chip pays: 36 x 100 = 3_600 back on 3_700 staked. The balance
        // therefore ends 100 lower, at 124_900, shown as €1,249.00.
        assertEquals(125_000 - 100, balance());
        assertEquals("€1,249.00", text(screen, R.id.game_balance));
        assertTrue(game().getBetManager().getSum().isZero());
        assertEquals("Place your bets", text(screen, R.id.dealer_message));
    }

    @Test
    public void aCanceledRoundGivesTheBetsBackAndTheNextRoundOpens() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        tap(screen, 17);
        // The chip is confirmed at once, taking 100 from 125_000.
        Screens.waitUntil(() -> balance() == 124_900);
        long round = GameContext.getInstance().getCurrentRound();
        // Cancelling opens a later round and, as checked below, refunds the 100, clears the desk
        // and offers rebet.
        StandInServers.live2.roulette.cancelRound();
        Screens.waitUntil(() -> GameContext.getInstance().getCurrentRound() > round && !GameContext.getInstance().isBettingRoundOver());
        assertEquals(125_000, balance());
        assertTrue(game().getBetManager().getSum().isZero());
        assertTrue(shown(screen, R.id.action_rebet));
    }

    @Test
    public void theHistoryShowsTheLastNumbersAtTheJoinAndAfterEachRound() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        assertEquals(StandInServers.live2.roulette.lastNumbers(), history(screen));
        spin();
        List<Integer> numbers = history(screen);
        assertEquals(StandInServers.live2.roulette.lastNumbers(), numbers);
        // The newest number comes first: it equals the win number in the latest result popup.
        assertEquals(Integer.valueOf(((TextView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.win_num_txt)).getText().toString()), numbers.get(0));
    }

    /** The numbers of the history dialog, which the menu opens. */
    private static List<Integer> history(Activity screen) throws Exception {
        // The history item sits behind the menu button; the dialog is dismissed so the next call
        // reads a fresh one.
        click(screen, R.id.menu_button);
        click(screen, R.id.menu_history);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup list = dialog.findViewById(R.id.history_list);
        List<Integer> numbers = new ArrayList<>();
        // Each child of the history list is one number, read as text and parsed.
        for (int i = 0; i < list.getChildCount(); i++) {
            numbers.add(Integer.valueOf(((TextView) list.getChildAt(i)).getText().toString()));
        }
        dialog.dismiss();
        return numbers;
    }

    @Test
    public void leavingByBackOrTheMenuGoesBackToTheLobbyAndEndsTheRounds() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        tap(screen, 17);
        Screens.back();
        Activity lobby = Screens.follow(LobbyActivity.class);
        // Back sends exactly one LeaveTableRequest and clears the player's bets and in-game state.
        assertEquals(1, sent(LeaveTableRequest.class).size());
        assertFalse(GameContext.getInstance().isInGame());
        assertTrue(game().getBetManager().getSum().isZero());
        long round = GameContext.getInstance().getCurrentRound();
        // A spin after leaving must not move the client's round; the pause and pump give an update
        // time to arrive if one were sent.
        StandInServers.live2.roulette.spinNow();
        Thread.sleep(1000);
        Screens.pump();
        assertEquals(round, GameContext.getInstance().getCurrentRound());

        // The second join leaves by the menu's exit item, the other way out, which sends the
        // second request.
        Activity again = joinAgain(lobby);
        bettingOpen();
        click(again, R.id.menu_button);
        click(again, R.id.menu_exit);
        Screens.follow(LobbyActivity.class);
        assertEquals(2, sent(LeaveTableRequest.class).size());
    }

    @Test
    public void aRefusedJoinAndARefusedBetShowTheirLive2TextsAndTheBetIsTakenBack() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        StandInAccounts.find("alice").balance = 50;
        tap(screen, 17);
        assertTrue(dialogText(screen).contains("Your balance is too low for this bet."));
        assertEquals(0, bet(17));

        Screens.back();
        Activity lobby = Screens.follow(LobbyActivity.class);
        // The leave is awaited before the seats are set, so it is the next join that meets a full
        // table.
        Screens.waitUntil(() -> sent(LeaveTableRequest.class).size() == 1);
        StandInServers.live2.roulette.seatsLeft = 0;
        joinAgain(lobby);
        // A refused join sends the player back to the lobby, where the refusal's dialog appears.
        Activity back = Screens.follow(LobbyActivity.class);
        assertTrue(dialogText(back).contains("This table is full. Please try another one."));
        // Each shows once: neither comes back once closed.
        assertEquals("", Screens.dialogTexts(back));
    }

    /** Numbers first..last. */
    private static List<Integer> range(int first, int last, int step) {
        // The list includes last when the step lands on it, and it is empty when first is above
        // last. It is mutable, which black's removeAll needs.
        List<Integer> numbers = new ArrayList<>();
        for (int n = first; n <= last; n += step) {
            numbers.add(n);
        }
        return numbers;
    }

    @Test
    public void eachKindOfDeskPositionIsPaidAtSingleZeroOdds() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        List<Integer> red = Arrays.asList(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);
        // Black starts as all of 1 to 36 and loses the red numbers, leaving the other eighteen.
        List<Integer> black = range(1, 36, 1);
        black.removeAll(red);
        // Each row pairs a desk position with the numbers it covers: the position code is tapped
        // and the list decides the payout.
        Object[][] bets = {
                {17, Arrays.asList(17)},
                {RouletteTablePosition.SPLIT_NEXT + 17, Arrays.asList(17, 18)},
                {RouletteTablePosition.SPLIT_ACROSS + 17, Arrays.asList(17, 20)},
                {RouletteTablePosition.ZERO_SPLIT + 2, Arrays.asList(0, 2)},
                {RouletteTablePosition.STREET + 6, range(16, 18, 1)},
                {RouletteTablePosition.CORNER + 17, Arrays.asList(17, 18, 20, 21)},
                {RouletteTablePosition.SIX_LINE + 5, range(13, 18, 1)},
                {RouletteTablePosition.COLUMN + 2, range(2, 35, 3)},
                {RouletteTablePosition.DOZEN + 2, range(13, 24, 1)},
                {RouletteTablePosition.LOW, range(1, 18, 1)},
                {RouletteTablePosition.EVEN, range(2, 36, 2)},
                {RouletteTablePosition.RED, red},
                {RouletteTablePosition.BLACK, black},
                {RouletteTablePosition.ODD, range(1, 35, 2)},
                {RouletteTablePosition.HIGH, range(19, 36, 1)},
        };
        for (Object[] bet : bets) {
            tap(screen, (Integer) bet[0]);
        }
        // Fifteen bets of 100 each are confirmed at once, so the balance falls by 1_500.
        Screens.waitUntil(() -> balance() == 125_000 - 100 * bets.length);
        spin();

        int number = Integer.parseInt(((TextView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.win_num_txt)).getText().toString());
        long paid = 0;
        for (Object[] bet : bets) {
            List<?> covered = (List<?>) bet[1];
            // A covered bet returns 100 x 36 / n: 3_600 for one number, 1_800 for a split, 1_200
            // for a street, 900 for a corner, 600 for a six-line, 300 for a dozen or column and
            // 200 for an even-money bet. Each n divides 36, so the division is exact. If 0 comes
            // up, only the zero split pays 1_800, and the balance ends at 125_000 - 1_500 + 1_800
            // = 125_300.
            paid += covered.contains(number) ? 100 * 36 / covered.size() : 0;
        }
        assertEquals(125_000 - 100 * bets.length + paid, balance());
    }
}

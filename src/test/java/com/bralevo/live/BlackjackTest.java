/*
 * Drives the blackjack tables end to end under Robolectric on a tall screen. Each test logs in
 * through the lobby helpers, opens the blackjack category and sits at the 7-seat table or the
 * unlimited table. It then scripts the server side by setting the table's betting, decision and
 * pause times, stacking the shoe and dealing, while it taps the desk, clicks action buttons and
 * checks GameContext, the balances and the requests sent. The helpers share state only through
 * GameContext's current context and the Live2 tables, so game() is read only after a table screen
 * has opened. Table times are set before the round they must govern.
 */
package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackActivity;
import com.bralevo.live.bj.NewliveBlackjackActivity;
import com.bralevo.live.bj.UBJContext;
import com.bralevo.live.bj.views.PlayerTabContainerView;
import com.bralevo.live.bj.views.PlayerTabView;
import com.bralevo.live.bj.views.UBJCardPlaceView;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.proto.game.BlackjackPlayerActionType;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PlayerActionRequest;
import com.bralevo.live.proto.user.NotifyBalanceChange;
import com.bralevo.live.proto.user.UserDisconnectNotification;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.stubs.BlackjackStandInTable;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInBlackjack;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.ui.views.SwitchButtonView;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.webgame.WebgameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The blackjack tables, from the app's start: log in, open the native lobby's blackjack category,
 * tap a free seat of the Blackjack Silver row (the 7-seat table, where three seats are other
 * players') or the Unlimited Blackjack row; then the tables' jobs against the Live2 stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class BlackjackTest {

    /** The device's animations are off, as for UI tests on a device. */
    @Before
    public void animationsOff() {
        // With a duration scale of zero, ValueAnimator animations end at once, so a view checked
        // right after a pump shows its end state, not a frame part-way through.
        ValueAnimator.setDurationScale(0f);
    }

    /**
     * The 7-seat table: its bettingTime, decisionTime and pauseTime fields and its stackShoe and
     * dealNow calls script what the server does next.
     */
    private static BlackjackStandInTable table() {
        return StandInServers.live2.blackjack.table;
    }

    /**
     * The table behind the Unlimited Blackjack row, scripted the same way as table().
     */
    private static BlackjackStandInTable unlimitedTable() {
        return StandInServers.live2.blackjack.unlimitedTable;
    }

    /** The native lobby's blackjack category, after the player's login. */
    private static LobbyActivity blackjackCategory(String user, String password) throws Exception {
        // The category at index 1 is the blackjack category in these tests; openLobby has already
        // logged the player in.
        LobbyActivity lobby = LobbyTest.openLobby(user, password);
        LobbyTest.openCategory(lobby, 1, "Blackjack Gold", StandInBlackjack.TABLE_NAME);
        return lobby;
    }

    /** A tap on the free seat of the Blackjack Silver row opens the table with the player in it. */
    private static BlackjackActivity atTheTable(LobbyActivity lobby, int seat) throws Exception {
        // Seats are numbered from 1 but adapter positions from 0, so seat 1 is position 0.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // would fail here with a NullPointerException.
        RecyclerView seats = LobbyTest.row(lobby, StandInBlackjack.TABLE_NAME).findViewById(R.id.lobby_sit_places);
        seats.findViewHolderForAdapterPosition(seat - 1).itemView.performClick();
        BlackjackActivity screen = Screens.follow(BlackjackActivity.class);
        // Both conditions matter: the seat must show in getMyPositions and a round must be taking
        // bets before any tap. PlayerPosition.valueOf turns the seat number into its position.
        Screens.waitUntil(() -> game().getMyPositions().contains(PlayerPosition.valueOf(seat)) && bettingOpen());
        return screen;
    }

    /** The Unlimited Blackjack row, the blackjack category's second subcategory, opens its table. */
    private static BlackjackActivity atTheUnlimitedTable(LobbyActivity lobby) throws Exception {
        // Child 1 of the chips is the second subcategory; its row can be clicked only after
        // waitForRows has seen it.
        LobbyTest.chips(lobby).getChildAt(1).performClick();
        LobbyTest.waitForRows(lobby, StandInBlackjack.UNLIMITED_TABLE_NAME);
        LobbyTest.row(lobby, StandInBlackjack.UNLIMITED_TABLE_NAME).performClick();
        BlackjackActivity screen = Screens.follow(BlackjackActivity.class);
        // No seat is taken on entering this table, so only open betting is awaited; seats are
        // taken later with seatButton clicks.
        Screens.waitUntil(BlackjackTest::bettingOpen);
        return screen;
    }

    /** At the 7-seat table in seat 1, with long times, the player's chip on the seat confirmed. */
    private static BlackjackActivity withABetOnSeat1() throws Exception {
        LobbyActivity lobby = blackjackCategory("alice", "alice123");
        // Both times are raised before the table opens, so the first round neither closes betting
        // nor times out a decision while the test is still acting.
        table().bettingTime = 60_000;
        table().decisionTime = 60_000;
        BlackjackActivity screen = atTheTable(lobby, 1);
        // The selected chip is what one tap places, so it is read before betting and used in the
        // balance check below.
        long stake = chip();
        bet(screen, PlayerPosition.PP_PLAYER_1);
        // 125_000 is alice's starting balance in these tests. With a 500 chip the wait ends at
        // 124_500, once the confirmed stake has been taken.
        Screens.waitUntil(() -> RouletteTest.balance() == 125_000 - stake);
        return screen;
    }

    private static boolean bettingOpen() {
        // A round number above zero means a round has started, and betting stays open until the
        // context reports the betting round over.
        return GameContext.getInstance().getCurrentRound() > 0 && !GameContext.getInstance().isBettingRoundOver();
    }

    private static BJContext game() {
        // The current table's context. It changes when a table screen opens, so callers use it
        // only after atTheTable or atTheUnlimitedTable.
        return GameContext.getInstance().getCurrentContext();
    }

    private static PlayerTabView tab(Activity screen, int seat) {
        // Tabs are held in seat order, so seat n is at index n - 1.
        return ((PlayerTabContainerView) screen.findViewById(R.id.player_tabs)).getTabs()[seat - 1];
    }

    private static String label(PlayerTabView tab) {
        return ((TextView) tab.findViewById(R.id.name_label)).getText().toString();
    }

    private static Button seatButton(Activity screen, int seat) {
        // The children of bj_seats are the seat buttons in seat order; the unlimited table has
        // five of them.
        return (Button) ((ViewGroup) screen.findViewById(R.id.bj_seats)).getChildAt(seat - 1);
    }

    /** Taps the desk in the middle of the position's spot. */
    private static void tap(Activity screen, PlayerPosition position) throws Exception {
        View desk = screen.findViewById(R.id.bets_desk);
        // The spot's rect comes from the bet manager's places, so the tap lands on the spot the
        // game itself hit-tests.
        Rect spot = game().getBetManager().getPlacesList().findByType(position).getArea().getRect();
        // A DOWN then an UP at the same point, both at time 0, make one tap. The pump afterwards
        // runs the work the touch posted.
        desk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, spot.centerX(), spot.centerY(), 0));
        desk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, spot.centerX(), spot.centerY(), 0));
        Screens.pump();
    }

    /** Bets the selected chip on each position and confirms (the tables take bets in MULTI mode). */
    private static void bet(Activity screen, PlayerPosition... positions) throws Exception {
        // Each tap places the selected chip on one spot; the single confirm below then sends all
        // of them together.
        for (PlayerPosition position : positions) {
            tap(screen, position);
        }
        click(screen, R.id.action_confirm);
    }

    private static void click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        // Pumping after the click lets its posted results happen before the caller checks
        // anything.
        Screens.pump();
    }

    private static boolean shown(Activity screen, int id) {
        // Only VISIBLE counts: INVISIBLE and GONE both read as not shown.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The actions the bar offers. */
    private static Set<BlackJackAction> offered(Activity screen) {
        // An action counts only when its button is both visible and enabled, so a greyed-out
        // button that is still shown is left out. action.id() gives the action's button id.
        Set<BlackJackAction> actions = EnumSet.noneOf(BlackJackAction.class);
        for (BlackJackAction action : BlackJackAction.values()) {
            View button = screen.findViewById(action.id());
            if (button.getVisibility() == View.VISIBLE && button.isEnabled()) {
                actions.add(action);
            }
        }
        return actions;
    }

    /** Waits for the player's decision on the hand. */
    private static void decisionOn(PlayerPosition position) throws Exception {
        // All three checks are needed so that a click lands while this hand is active, in the
        // decision phase, and still waiting for a choice.
        Screens.waitUntil(() -> game().getActionsState().getActivePosition() == position
                && game().getActionsState().getCurrentActionType() == com.bralevo.live.bj.ActionsState.Type.DECISION
                && !game().getActionsState().isSeatFinalized());
    }

    private static long chip() {
        // In the same units as the balances, where 500 is €5.00 as the unlimited test shows.
        return GameContext.getInstance().getBalanceManager().getSelectedChip().getTotalValue();
    }

    private static GameCard card(CardValue value, CardSuit suit) {
        return new GameCard.Builder().value(value).suit(suit).build();
    }

    /** The text of the screen's error dialog, which is then closed with its button. */
    private static String dialogText(Activity screen) throws Exception {
        // The texts are read before the OK button closes the dialog, because after that they are
        // gone.
        Screens.waitUntil(() -> !Screens.dialogTexts(screen).isEmpty());
        String texts = Screens.dialogTexts(screen);
        Screens.clickDialogButton(screen, R.string.button_ok);
        return texts;
    }

    @Test
    public void aSeatFromTheLobbyThenAnOpenSpotTakeSeatsAndAnOccupiedOrExtraSeatIsRefused() throws Exception {
        LobbyActivity lobby = blackjackCategory("alice", "alice123");
        table().bettingTime = 60_000;
        BlackjackActivity screen = atTheTable(lobby, 1);
        // "It's me" marks the player's seat and "OPEN" a free one.
        assertEquals("It's me", label(tab(screen, 1)));
        assertEquals("OPEN", label(tab(screen, 3)));

        // A tap on a free seat's main spot asks for that seat; the wait confirms the server
        // granted it.
        tap(screen, PlayerPosition.PP_PLAYER_3);
        Screens.waitUntil(() -> game().getMyPositions().size() == 2);
        assertEquals(Arrays.asList(PlayerPosition.PP_PLAYER_1, PlayerPosition.PP_PLAYER_3), game().getMyPositions());
        assertEquals("It's me", label(tab(screen, 3)));
        // two seats, nothing confirmed: each may be left
        assertEquals(PlayerTabView.Icons.LEAVE, tab(screen, 1).getTabDescriptor().iconType);
        assertEquals(PlayerTabView.Icons.LEAVE, tab(screen, 3).getTabDescriptor().iconType);

        // Seat 2 belongs to one of the three other players, so the request is refused with a
        // dialog.
        tap(screen, PlayerPosition.PP_PLAYER_2);
        assertTrue(dialogText(screen).contains("This seat is taken."));
        // A third seat is granted, and a fourth, seat 6, is refused: three seats is the limit
        // here.
        tap(screen, PlayerPosition.PP_PLAYER_5);
        Screens.waitUntil(() -> game().getMyPositions().size() == 3);
        tap(screen, PlayerPosition.PP_PLAYER_6);
        assertTrue(dialogText(screen).contains("You hold as many seats as a player may."));
        assertEquals(3, game().getMyPositions().size());
        // The table's record for seat 6 stays FALSE, so the refused seat was never taken on the
        // server either.
        assertEquals(Boolean.FALSE, table().seatsTaken().get(6));
    }

    @Test
    public void anUnlimitedPlayerTakesSeatsUpToTheBalanceOverTheMinimumAndLeavesOneWithoutBet() throws Exception {
        LobbyActivity lobby = blackjackCategory("alice", "alice123");
        // €5.00 covers two of the table's €2.00 minimums
        List<NotifyBalanceChange.BalanceUpdate> balance = new ArrayList<>();
        // Both the total and the playable balance are pushed as 500, so the player has exactly
        // €5.00 whichever one the app reads.
        for (NotifyBalanceChange.BalanceUpdate.BalanceType type : Arrays.asList(NotifyBalanceChange.BalanceUpdate.BalanceType.GAMING_TOTAL_BALANCE,
                NotifyBalanceChange.BalanceUpdate.BalanceType.GAMING_PLAYABLE_BALANCE)) {
            balance.add(new NotifyBalanceChange.BalanceUpdate.Builder().balanceType(type).balance(500L).build());
        }
        StandInServers.live2.push(new NotifyBalanceChange.Builder().balanceUpdates(balance).build());
        Screens.waitUntil(() -> RouletteTest.balance() == 500);
        BlackjackActivity screen = atTheUnlimitedTable(lobby);
        assertEquals(5, ((ViewGroup) screen.findViewById(R.id.bj_seats)).getChildCount());
        // A free seat shows the bj_sit text.
        assertEquals(screen.getString(R.string.bj_sit), seatButton(screen, 2).getText().toString());

        // The first seat costs one minimum of the €5.00 and shows no toast.
        seatButton(screen, 2).performClick();
        Screens.pump();
        assertEquals("Alice", seatButton(screen, 2).getText().toString());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // The second seat uses up the two minimums that €5.00 covers (500 / 200 = 2, rounded
        // down), and the multiposition toast appears.
        seatButton(screen, 4).performClick();
        Screens.pump();
        assertEquals("Alice", seatButton(screen, 4).getText().toString());
        assertEquals(screen.getString(R.string.bjk_multiposition_bet_toast), ShadowToast.getTextOfLatestToast());
        // the limit is reached: the free seats can't be taken
        assertFalse(seatButton(screen, 1).isEnabled());
        assertEquals(2, game().getOccupiedSeatsCount());

        // a seat with no main bet is left
        seatButton(screen, 4).performClick();
        Screens.pump();
        assertEquals(1, game().getOccupiedSeatsCount());
        assertEquals(screen.getString(R.string.bj_sit), seatButton(screen, 4).getText().toString());
        assertTrue(seatButton(screen, 1).isEnabled());
    }

    @Test
    public void theAnteAndSideBetsAreConfirmedASideBetAloneIsRefusedAndATapAfterBettingWaits() throws Exception {
        LobbyActivity lobby = blackjackCategory("alice", "alice123");
        table().bettingTime = 60_000;
        BlackjackActivity screen = atTheTable(lobby, 1);
        long before = RouletteTest.balance();

        // A side bet alone is refused, and the unchanged balance shows that nothing was taken.
        bet(screen, PlayerPosition.PP_PLAYER_1_SIDE_BET_PP);
        assertTrue(dialogText(screen).contains("A side bet needs a bet on its seat."));
        assertEquals(before, RouletteTest.balance());

        long chip = chip();
        // Four spots with one chip each, so with a 100 chip the balance drops by 400; one
        // PlaceBetsRequest carries all four bets.
        bet(screen, PlayerPosition.PP_PLAYER_1, PlayerPosition.PP_PLAYER_1_SIDE_BET_PP,
                PlayerPosition.PP_PLAYER_1_SIDE_BET_21P3, PlayerPosition.PP_DEALER_SIDE_BET_DP);
        Screens.waitUntil(() -> game().getBetManager().hasConfirmedBet() && RouletteTest.balance() == before - 4 * chip);
        PlaceBetsRequest confirmed = RouletteTest.sent(PlaceBetsRequest.class).get(RouletteTest.sent(PlaceBetsRequest.class).size() - 1);
        assertEquals(4, confirmed.bets.size());
        assertEquals(chip, game().getBetManager().getTotalBet(PlayerPosition.PP_PLAYER_1_SIDE_BET_21P3).getTotalValue());
        assertTrue(tab(screen, 1).findViewById(R.id.side_bet_chip).isShown());
        // The account record on the server side agrees with the app's balance.
        assertEquals(before - 4 * chip, StandInAccounts.find("alice").balance);

        // the next round, with no bet of the player's: a tap once betting is over waits for it
        table().stackShoe(card(CardValue.TEN, CardSuit.CLUBS), card(CardValue.TEN, CardSuit.HEARTS),
                card(CardValue.NINE, CardSuit.CLUBS), card(CardValue.SEVEN, CardSuit.SPADES));
        // A short decision time lets the round that holds the confirmed bets play out without a
        // click.
        table().decisionTime = 500;
        long round = GameContext.getInstance().getCurrentRound();
        // The first dealNow plays the current round; the wait covers both the next round number
        // and its betting opening.
        table().dealNow();
        Screens.waitUntil(() -> GameContext.getInstance().getCurrentRound() > round && bettingOpen());
        // A long pause keeps the next round past betting while the tap is tried; the player has no
        // bet in that round, so the tap must wait.
        table().pauseTime = 60_000;
        table().dealNow();
        Screens.waitUntil(() -> GameContext.getInstance().isBettingRoundOver());
        tap(screen, PlayerPosition.PP_PLAYER_1);
        assertTrue(dialogText(screen).contains(screen.getString(R.string.message_wait_until_next_round)));
    }

    @Test
    public void insuranceSplitDoubleHitAndStandAreOfferedSentAndPlayed() throws Exception {
        BlackjackActivity screen = withABetOnSeat1();
        // With the dealing order player, dealer, player, dealer, then the draws, the player has 8
        // 8 and the dealer A 7.
        long stake = chip();
        // 8 8 against the dealer's ace (and 7): split, then 8 3 doubles to 21 and 8 2 hits a 5
        table().stackShoe(card(CardValue.EIGHT, CardSuit.SPADES), card(CardValue.ACE, CardSuit.HEARTS),
                card(CardValue.EIGHT, CardSuit.HEARTS), card(CardValue.SEVEN, CardSuit.CLUBS),
                card(CardValue.THREE, CardSuit.DIAMONDS), card(CardValue.TWO, CardSuit.CLUBS),
                card(CardValue.TEN, CardSuit.SPADES), card(CardValue.FIVE, CardSuit.HEARTS));
        long before = RouletteTest.balance();
        table().dealNow();

        decisionOn(PlayerPosition.PP_PLAYER_1);
        assertEquals(PlayerTabView.State.DECISION_ACTIVE, tab(screen, 1).getState());
        // Against the dealer's ace, the first decision offers only insurance or stand.
        assertEquals(EnumSet.of(BlackJackAction.INSURANCE, BlackJackAction.STAND), offered(screen));
        click(screen, R.id.action_insurance);
        // Insurance costs half the stake, so a 500 stake takes 250; an odd stake rounds down in
        // this division.
        Screens.waitUntil(() -> RouletteTest.balance() == before - stake / 2);

        Screens.waitUntil(() -> offered(screen).contains(BlackJackAction.SPLIT));
        assertEquals(EnumSet.of(BlackJackAction.HIT, BlackJackAction.STAND, BlackJackAction.DOUBLE, BlackJackAction.SPLIT), offered(screen));
        click(screen, R.id.action_split);
        // The split moves the second 8 to HAND_2, and each hand draws one card (3 and 2), so both
        // hands hold two cards.
        Screens.waitUntil(() -> game().getCards(PlayerPosition.PP_PLAYER_1_HAND_2).size() == 2);
        assertEquals(2, game().getCards(PlayerPosition.PP_PLAYER_1).size());
        // The second hand carries a stake equal to the first.
        assertEquals(stake, game().getBetManager().getTotalBet(PlayerPosition.PP_PLAYER_1_HAND_2).getTotalValue());

        decisionOn(PlayerPosition.PP_PLAYER_1);
        Screens.waitUntil(() -> offered(screen).contains(BlackJackAction.DOUBLE));
        click(screen, R.id.action_bj_double);
        Screens.waitUntil(() -> game().getCards(PlayerPosition.PP_PLAYER_1).size() == 3);
        // Doubling doubles hand 1's bet and draws one card: 8 3 plus 10 makes 21.
        assertEquals(2 * stake, game().getBetManager().getTotalBet(PlayerPosition.PP_PLAYER_1).getTotalValue());

        decisionOn(PlayerPosition.PP_PLAYER_1_HAND_2);
        click(screen, R.id.action_hit);
        Screens.waitUntil(() -> game().getCards(PlayerPosition.PP_PLAYER_1_HAND_2).size() == 3);
        decisionOn(PlayerPosition.PP_PLAYER_1_HAND_2);
        click(screen, R.id.action_stand);
        // Five actions in order: insurance, split, double, hit and stand, each sent as its own
        // request.
        Screens.waitUntil(() -> RouletteTest.sent(PlayerActionRequest.class).size() == 5);

        List<BlackjackPlayerActionType> actions = new ArrayList<>();
        for (PlayerActionRequest request : RouletteTest.sent(PlayerActionRequest.class)) {
            actions.add(request.action);
        }
        assertEquals(Arrays.asList(BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_INSURANCE, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_SPLIT,
                BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_DOUBLE, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_HIT,
                BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND), actions);
        // 21 beats the dealer's 18 and pays the doubled stake; 15 and the insurance lose
        Screens.waitUntil(() -> game().getCards(PlayerPosition.PP_DEALER).size() == 2 && !game().getHistory().isEmpty());
        // Traced with a stake of 100: before - 50 (insurance) - 100 (split) - 100 (double) + 400
        // (the doubled 200 returned and paid even money) gives before + 150.
        Screens.waitUntil(() -> RouletteTest.balance() == before - stake / 2 - 2 * stake + 4 * stake);
        assertEquals(StandInAccounts.find("alice").balance, RouletteTest.balance());
    }

    @Test
    public void eachSeatShowsItsWinPushOrLossTheBalanceFollowsAndTheHistoryListsTheRound() throws Exception {
        LobbyActivity lobby = blackjackCategory("alice", "alice123");
        table().bettingTime = 60_000;
        table().decisionTime = 60_000;
        // A long pause keeps the settled round's results on screen while they are checked.
        table().pauseTime = 60_000;
        BlackjackActivity screen = atTheTable(lobby, 1);
        tap(screen, PlayerPosition.PP_PLAYER_3);
        tap(screen, PlayerPosition.PP_PLAYER_5);
        Screens.waitUntil(() -> game().getMyPositions().size() == 3);
        long stake = chip();
        bet(screen, PlayerPosition.PP_PLAYER_1, PlayerPosition.PP_PLAYER_3, PlayerPosition.PP_PLAYER_5);
        Screens.waitUntil(() -> StandInAccounts.find("alice").balance == 125_000 - 3 * stake);
        // Seat 5's label is read before the round, since a losing seat is expected to keep it.
        String lostSeat = label(tab(screen, 5));
        // 19, 17 and 16 stand against the dealer's 17
        table().stackShoe(card(CardValue.TEN, CardSuit.CLUBS), card(CardValue.TEN, CardSuit.HEARTS),
                card(CardValue.TEN, CardSuit.SPADES), card(CardValue.TEN, CardSuit.DIAMONDS),
                card(CardValue.NINE, CardSuit.CLUBS), card(CardValue.SEVEN, CardSuit.HEARTS),
                card(CardValue.SIX, CardSuit.SPADES), card(CardValue.SEVEN, CardSuit.CLUBS));
        // The deal goes round the seats 1, 3 and 5, then the dealer, twice: 10 9 = 19, 10 7 = 17,
        // 10 6 = 16, and the dealer 10 7 = 17.
        table().dealNow();
        for (PlayerPosition seat : Arrays.asList(PlayerPosition.PP_PLAYER_1, PlayerPosition.PP_PLAYER_3, PlayerPosition.PP_PLAYER_5)) {
            decisionOn(seat);
            click(screen, R.id.action_stand);
        }
        Screens.waitUntil(() -> !game().getHistory().isEmpty());
        Screens.waitUntil(() -> RouletteTest.balance() == StandInAccounts.find("alice").balance);
        // With a 100 stake: 125_000 - 300 + 200 (the win on seat 1 returns stake and winnings) +
        // 100 (the push returns the stake) = 125_000.
        assertEquals(125_000 - 3 * stake + 2 * stake + stake, RouletteTest.balance());
        // Seat 1's tab shows the winnings of 2 * stake in the win text.
        assertEquals(screen.getString(R.string.bjk_win_popup_formatted_text, Utils.formatMoneyString(2 * stake)), label(tab(screen, 1)));
        assertEquals("PUSH", label(tab(screen, 3)));
        assertEquals(lostSeat, label(tab(screen, 5)));
        assertTrue(shown(screen, R.id.win_text));

        click(screen, R.id.menu_button);
        click(screen, R.id.menu_history);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup list = dialog.findViewById(R.id.history_list);
        assertEquals(1, list.getChildCount());
        // the dealer's hand and the three seats'
        assertEquals(1 + 4, ((ViewGroup) list.getChildAt(0)).getChildCount());
        dialog.dismiss();

        // Idling 200 ms after the next round starts gives the win text time to hide.
        long round = GameContext.getInstance().getCurrentRound();
        table().dealNow();
        Screens.waitUntil(() -> GameContext.getInstance().getCurrentRound() > round);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(shown(screen, R.id.win_text));
    }

    @Test
    public void aRoundLeftWhenTheSessionEndsDuringADecisionReopensAtTheNextLoginSettlesAndTheLobbyOpens() throws Exception {
        BlackjackActivity screen = withABetOnSeat1();
        long stake = chip();
        // Player 10 8 = 18 against the dealer's 9 8 = 17; the 2 is the hit drawn after the player
        // logs back in.
        table().stackShoe(card(CardValue.TEN, CardSuit.CLUBS), card(CardValue.NINE, CardSuit.HEARTS),
                card(CardValue.EIGHT, CardSuit.SPADES), card(CardValue.EIGHT, CardSuit.CLUBS),
                card(CardValue.TWO, CardSuit.DIAMONDS));
        table().dealNow();
        decisionOn(PlayerPosition.PP_PLAYER_1);

        // the session ends: the server's inactivity disconnect logs the app out
        StandInServers.live2.push(new UserDisconnectNotification.Builder().type(UserDisconnectNotification.Type.INACTIVITY_TIMEOUT).build());
        Activity login = Screens.follow(LoginActivity.class);
        // The table records a broken round for alice once the session has ended mid-decision.
        Screens.waitUntil(() -> table().hasBrokenRound("alice"));
        // the message shows once, though the game screen still heard it while it went
        String ended = U.app().getCasinoErrorText(12);
        Screens.waitUntil(() -> Screens.dialogTexts(login).contains(ended));
        Screens.pump();
        String texts = Screens.dialogTexts(login);
        // The first and last index being equal means the text shows exactly once among the dialog
        // texts.
        assertEquals(texts.indexOf(ended), texts.lastIndexOf(ended));

        Screens.logIn(login, "alice", "alice123");
        // Logging in again opens the table directly, not the lobby, because of the broken round.
        BlackjackActivity reopened = Screens.follow(BlackjackActivity.class);
        Screens.waitUntil(() -> game().isInBrokenGame() && game().getCards(PlayerPosition.PP_PLAYER_1).size() == 2);
        decisionOn(PlayerPosition.PP_PLAYER_1);
        assertTrue(offered(reopened).contains(BlackJackAction.HIT));
        // 10 8 hits a 2: 20 beats the dealer's 9 8
        click(reopened, R.id.action_hit);
        decisionOn(PlayerPosition.PP_PLAYER_1);
        click(reopened, R.id.action_stand);
        // After the round settles, the app moves on to WebgameActivity.
        Screens.follow(WebgameActivity.class);
        assertFalse(game().isInBrokenGame());
        // The stake was taken when the bet was placed, and the win returns 2 * stake, so the
        // balance ends at 125_000 + stake.
        assertEquals(125_000 - stake + 2 * stake, StandInAccounts.find("alice").balance);
        Screens.waitUntil(() -> RouletteTest.balance() == 125_000 + stake);
    }

    @Test
    public void theCrowdsSharesShowDuringADecisionAndTheAppPlaysTheAutoActionWhenTimeRunsOut() throws Exception {
        LobbyActivity lobby = blackjackCategory("alice", "alice123");
        unlimitedTable().bettingTime = 60_000;
        unlimitedTable().decisionTime = 1_000;
        // Three crowd bets go on seat 2, two choosing HIT and one STAND, and one bet on seat 4
        // chooses STAND.
        unlimitedTable().seatCrowd(2, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_HIT);
        unlimitedTable().seatCrowd(2, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_HIT);
        unlimitedTable().seatCrowd(2, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND);
        unlimitedTable().seatCrowd(4, BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND);
        BlackjackActivity screen = atTheUnlimitedTable(lobby);
        UBJContext game = (UBJContext) game();
        seatButton(screen, 2).performClick();
        Screens.pump();
        bet(screen, PlayerPosition.PP_PLAYER_2);
        Screens.waitUntil(() -> game.getBetManager().hasConfirmedBet());
        // the crowd's three bets and the player's on seat 2
        Screens.waitUntil(() -> seatButton(screen, 2).getText().toString().equals("( 4) Alice"));
        // every hand 10 2 (the crowd's three, the player's, the crowd's on seat 4) against the dealer's 10 (and 7)
        GameCard[] shoe = new GameCard[12];
        // Shoe indices 0 to 4 are the five hands' first cards and index 5 the dealer's 10; indices
        // 6 to 10 are the hands' twos and index 11 the dealer's 7.
        for (int i = 0; i < 5; i++) {
            shoe[i] = card(CardValue.TEN, CardSuit.CLUBS);
            shoe[6 + i] = card(CardValue.TWO, CardSuit.HEARTS);
        }
        shoe[5] = card(CardValue.TEN, CardSuit.SPADES);
        shoe[11] = card(CardValue.SEVEN, CardSuit.SPADES);
        unlimitedTable().stackShoe(shoe);
        unlimitedTable().dealNow();
        Screens.waitUntil(() -> GameContext.getInstance().isBettingRoundOver());
        assertEquals("( 1) Seat 4", seatButton(screen, 4).getText().toString());
        decisionOn(PlayerPosition.PP_PLAYER_2);
        // Two of the three crowd choices are HIT: 2/3 is 66.67, shown as 66, and 1/3 as 33.
        Screens.waitUntil(() -> game.getPercentageForAction(BlackJackAction.HIT) == 66);
        assertEquals(33, game.getPercentageForAction(BlackJackAction.STAND));
        // a box over each button: the last one, STAND's
        Screens.waitUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The last popup opened is the one over STAND, so its text is STAND's share.
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertEquals("33%", ((TextView) share.getContentView()).getText().toString());

        // the time runs out: the app stands, too late for the server, which says so
        Thread.sleep(1_200);
        ShadowLooper.idleMainLooper(1_000, TimeUnit.MILLISECONDS);
        Screens.waitUntil(() -> !RouletteTest.sent(PlayerActionRequest.class).isEmpty());
        assertEquals(BlackjackPlayerActionType.BLACKJACK_PLAYER_ACTION_STAND, RouletteTest.sent(PlayerActionRequest.class).get(0).action);
        Screens.waitUntil(() -> screen.getString(R.string.inactivity_notification_message_ubj).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The sum bubble over the hand's cards on the desk. */
    private static TextView sum(View view, PlayerPosition position) {
        // A depth-first search through the view tree: it returns the card_bubble of the
        // UBJCardPlaceView for the position, or null when none is found.
        if (view instanceof UBJCardPlaceView && ((UBJCardPlaceView) view).getPlaceType() == position) {
            return view.findViewById(R.id.card_bubble);
        }
        // The instanceof check in the loop condition stops the search at views that have no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = sum(((ViewGroup) view).getChildAt(i), position);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theNewLiveSettingsOfTheMenuSaveTheirPrefPostTheirEventAndHideTheSums() throws Exception {
        BlackjackActivity screen = withABetOnSeat1();
        // The 7-seat table opens in its new-live screen.
        assertTrue(screen instanceof NewliveBlackjackActivity);
        table().stackShoe(card(CardValue.TEN, CardSuit.CLUBS), card(CardValue.NINE, CardSuit.HEARTS),
                card(CardValue.EIGHT, CardSuit.SPADES), card(CardValue.EIGHT, CardSuit.CLUBS));
        table().dealNow();
        decisionOn(PlayerPosition.PP_PLAYER_1);
        TextView sum = sum(screen.findViewById(R.id.bets_desk), PlayerPosition.PP_PLAYER_1);
        // Player 10 8 against the dealer's 9 8, so the player's bubble shows 18.
        Screens.waitUntil(() -> sum.getVisibility() == View.VISIBLE && "18".contentEquals(sum.getText()));
        List<Event<?>> events = new ArrayList<>();
        // Every event posted to the queue from here on is collected; the listener is removed at
        // the end of the test.
        EventQueue.EventListener listener = new EventQueue.EventListener() {
            @Override
            public <T> void onEvent(Event<T> event, T data) {
                events.add(event);
            }
        };
        U.eventQueue().addListener(listener);

        click(screen, R.id.menu_button);
        click(screen, R.id.menu_settings);
        Dialog settings = ShadowDialog.getLatestDialog();
        ViewGroup items = settings.findViewById(R.id.settings_item_list);
        View bubbles = null;
        List<String> names = new ArrayList<>();
        // The first child of each settings item is its title, and the item whose title is the
        // sum-bubbles setting is kept.
        for (int i = 0; i < items.getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) items.getChildAt(i)).getChildAt(0)).getText().toString());
            bubbles = names.get(i).equals(screen.getString(R.string.settings_show_cards_sum_bubbles)) ? items.getChildAt(i) : bubbles;
        }
        // the new-live table's items: no tips and no bets shown to others
        assertTrue(names.containsAll(Arrays.asList(screen.getString(R.string.bjk_settings_show_cards_overlay),
                screen.getString(R.string.settings_show_cards_sum_bubbles))));
        assertFalse(names.contains(screen.getString(R.string.bjk_settings_show_bets_to_others)));
        SwitchButtonView bubblesSwitch = bubbles.findViewById(R.id.cmn_settings_switch_btn);
        // The switch starts checked, because the sums are showing by default.
        assertTrue(bubblesSwitch.isChecked());

        bubblesSwitch.performClick();
        Screens.pump();
        // The read defaults to true, so the check passes only when false was actually stored under
        // the key.
        assertFalse(U.userPrefs().getBoolean("com.bralevo.prefs.showBubbles", true));
        assertTrue(events.contains(Event.EVENT_SHOW_BUBBLES));
        // The bubble becomes INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, sum.getVisibility());
        settings.dismiss();
        U.eventQueue().removeListener(listener);
    }
}

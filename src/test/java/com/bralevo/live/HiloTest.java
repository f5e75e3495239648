package com.bralevo.live;

import static com.bralevo.live.RouletteTest.balance;
import static com.bralevo.live.RouletteTest.bettingOpen;
import static com.bralevo.live.RouletteTest.chip;
import static com.bralevo.live.RouletteTest.chipLabels;
import static com.bralevo.live.RouletteTest.click;
import static com.bralevo.live.RouletteTest.sent;
import static com.bralevo.live.RouletteTest.shown;
import static com.bralevo.live.RouletteTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.core.api.Card;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.hilo.HiloPhoneActivity;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.game.HiloActionRequest;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.stubs.StandInHilo;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.ui.views.SwitchButtonView;
import com.bralevo.live.ui.views.cards.CardView;
import com.bralevo.live.ui.views.cards.CardsCollectionView;
import com.bralevo.live.utils.U;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The HiLo table, from the app's start: log in, open the native lobby, tap the HiLo row; then
 * the table's jobs against the Live2 stand-in's HiLo table, one test a job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class HiloTest {

    /** The device's animations are off, as for UI tests on a device. */
    @Before
    public void animationsOff() {
        // Animators end at once, so waits on balance and rounds are not held up by running
        // animations.
        ValueAnimator.setDurationScale(0f);
    }

    /**
     * The HiLo screen of the player: after login the native lobby opens, and a tap on the HiLo row
     * (the third subcategory of "Baccarat and more") joins the table; betting is open.
     */
    private static Activity atTheTable(String user, String password) throws Exception {
        LobbyActivity lobby = LobbyTest.openLobby(user, password);
        LobbyTest.openCategory(lobby, 2, "Baccarat");
        LobbyTest.chips(lobby).getChildAt(2).performClick();
        // Rows load asynchronously; the tap needs the HiLo row to exist first.
        LobbyTest.waitForRows(lobby, StandInHilo.TABLE_NAME);
        LobbyTest.row(lobby, StandInHilo.TABLE_NAME).performClick();
        // Waits for the started HiLo activity and returns it as the screen under test.
        Activity screen = Screens.follow(HiloPhoneActivity.class);
        bettingOpen();
        return screen;
    }

    private static HiloContext game() {
        // The current game context, taken as HiLo's; only meaningful after atTheTable has joined
        // the HiLo table.
        return GameContext.getInstance().getCurrentContext();
    }

    private static HiloBetManager bets() {
        return game().getBetManager();
    }

    private static StandInHilo table() {
        return StandInServers.live2.hilo;
    }

    /** The dealer turns the next card: the round is settled and the next one opens. */
    private static void deal() throws Exception {
        // The round is read before dealing so the wait can tell a new round from the current one.
        long round = GameContext.getInstance().getCurrentRound();
        table().dealNow();
        // Waiting for betting to reopen as well keeps a pick clicked next from landing in a closed
        // round.
        Screens.waitUntil(() -> GameContext.getInstance().getCurrentRound() > round && !GameContext.getInstance().isBettingRoundOver());
    }

    private static String code(GameCard card) {
        return Live2Utils.Cards.getCardCode(card);
    }

    private static String face(Card card) {
        return card.getSuit() + " " + card.getFace();
    }

    /** The card the screen shows. */
    private static String shownCard(Activity screen) {
        CardView view = screen.findViewById(R.id.hilo_card);
        // A hidden card view fails here rather than matching a stale suit and face.
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getSuit() + " " + view.getFace();
    }

    /** The cards of the history dialog, which the menu opens. */
    private static List<String> historyDialog(Activity screen) throws Exception {
        click(screen, R.id.menu_button);
        click(screen, R.id.menu_history);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup list = dialog.findViewById(R.id.history_list);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // The dialog is closed again so that later clicks reach the table screen.
        dialog.dismiss();
        return cards;
    }

    /** The pick that wins more often after the card showing. */
    private static HiloBetManager.Pick likelier() {
        // Compares the card showing against 6: a card of value 4 gives HIGHER, and 6 or more gives
        // LOWER.
        return table().history().get(0).value.getValue() < 6 ? HiloBetManager.Pick.HIGHER : HiloBetManager.Pick.LOWER;
    }

    private static int pickView(HiloBetManager.Pick pick) {
        return pick == HiloBetManager.Pick.HIGHER ? R.id.hilo_higher : R.id.hilo_lower;
    }

    /** Whether the card just turned won the pick: strictly higher or lower, an equal rank loses. */
    private static boolean won(HiloBetManager.Pick pick) {
        // rise is the sign of the newest card against the one before: 5 then 9 gives 1, so HIGHER
        // wins; equal ranks give 0, so neither pick wins.
        int rise = Integer.compare(table().history().get(0).value.getValue(), table().history().get(1).value.getValue());
        return pick == HiloBetManager.Pick.HIGHER ? rise > 0 : rise < 0;
    }

    /**
     * Bets the selected chip on the likelier pick, confirming it when auto-confirm is off, until
     * a card wins; each bet comes off the balance and a lost one is gone.
     */
    private static void winAStake(Activity screen, boolean confirm) throws Exception {
        // The selected chip's value in cents, which each click on a pick should bet.
        long chip = GameContext.getInstance().getBalanceManager().getSelectedChip().getTotalValue();
        // Each pass places one bet and turns one card; the loop ends when a win leaves a stake,
        // and fails after 20 cards.
        for (int tries = 0; bets().getStake() == 0; tries++) {
            assertTrue("no win in 20 cards", tries < 20);
            long before = balance();
            int sent = sent(PlaceBetsRequest.class).size();
            HiloBetManager.Pick pick = likelier();
            click(screen, pickView(pick));
            assertEquals(chip, bets().getTotalBet(pick).getTotalValue());
            // With confirmation on, no request may leave before the confirm click.
            if (confirm) {
                assertEquals(sent, sent(PlaceBetsRequest.class).size());
                click(screen, R.id.action_confirm);
            }
            Screens.waitUntil(() -> balance() == before - chip);
            // The request count taken before the bet is the index of the request this bet sent.
            PlaceBetsRequest.Bet bet = sent(PlaceBetsRequest.class).get(sent).bets.get(0);
            assertEquals(Integer.valueOf(pick.id), bet.position);
            assertEquals(Long.valueOf(chip), bet.amount);
            deal();
            // A win doubles the chip into the stake (a 500 chip gives a 1000 stake); a loss leaves
            // 0.
            assertEquals(won(pick) ? 2 * chip : 0, bets().getStake());
            // The win is not credited to the balance; it stays in the bet manager as the stake.
            assertEquals(before - chip, balance());
            assertTrue(bets().getSum().isZero());
        }
    }

    @Test
    public void theScreenShowsTheCardTheHistoryAndTheCountsAndANewCardIsPostedAndShown() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        assertEquals(face(new Card(code(table().history().get(0)))), shownCard(screen));
        List<String> history = new ArrayList<>();
        for (GameCard card : table().history()) {
            history.add(code(card));
        }
        assertEquals(history, historyDialog(screen));

        List<Card> posted = new ArrayList<>();
        EventQueue.EventListener listener = new EventQueue.EventListener() {
            @Override
            public <T> void onEvent(Event<T> event, T data) {
                if (event == Event.EVENT_ON_HILO_CARD_UPDATED) {
                    posted.add(Event.EVENT_ON_HILO_CARD_UPDATED.getValue(data));
                }
            }
        };
        U.eventQueue().addListener(listener);
        deal();
        String next = face(new Card(code(table().history().get(0))));
        // A single deal posts exactly one card update, carrying the new card.
        assertEquals(1, posted.size());
        assertEquals(next, face(posted.get(0)));
        assertEquals(next, shownCard(screen));
        // The history strip gains one view for the new card.
        assertEquals(history.size() + 1, ((CardsCollectionView) screen.findViewById(R.id.hilo_history)).getChildCount());
        Set<String> counts = new HashSet<>();
        for (Map.Entry<GameCard, Integer> count : table().counts().entrySet()) {
            counts.add(code(count.getKey()) + " " + count.getValue());
        }
        // The stats text is made of code-and-count entries split by two spaces; sets are compared,
        // so their order is free.
        assertEquals(counts, new HashSet<>(Arrays.asList(text(screen, R.id.hilo_stats).split(" {2}"))));
    }

    @Test
    public void aConfirmedPickIsSettledByTheNextCardAndAWinRidesAsTheStakeModeSays() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        // Turning auto-confirm off makes each pick wait for the confirm button.
        U.userPrefs().saveBoolean("com.bralevo.prefs.autoConfirm", false);
        chip(screen, "5");
        winAStake(screen, true);
        long balance = balance();
        // Chip "5" is 500 cents; winAStake ended on a win, so the stake is 2 × 500 = 1000, shown
        // as €10.00.
        assertEquals("Stake: €10.00", text(screen, R.id.hilo_stake));

        click(screen, R.id.hilo_stake_mode);
        assertEquals("Bet some", text(screen, R.id.hilo_stake_mode));
        int sent = sent(PlaceBetsRequest.class).size();
        HiloBetManager.Pick pick = likelier();
        click(screen, pickView(pick));
        click(screen, R.id.action_confirm);
        Screens.waitUntil(() -> sent(PlaceBetsRequest.class).size() == sent + 1);
        // "Bet some" rides 500 of the 1000 stake, leaving 500; a win then adds 1000 and a loss
        // adds nothing.
        assertEquals(Long.valueOf(500), sent(PlaceBetsRequest.class).get(sent).bets.get(0).amount);
        deal();
        long stake = 500 + (won(pick) ? 1000 : 0);
        assertEquals(stake, bets().getStake());

        click(screen, R.id.hilo_stake_mode);
        assertEquals("Bet all", text(screen, R.id.hilo_stake_mode));
        pick = likelier();
        click(screen, pickView(pick));
        // "Bet all" puts the whole stake on the pick at once.
        assertEquals(stake, bets().getTotalBet(pick).getTotalValue());
        click(screen, R.id.action_confirm);
        Screens.waitUntil(() -> sent(PlaceBetsRequest.class).size() == sent + 2);
        assertEquals(Long.valueOf(stake), sent(PlaceBetsRequest.class).get(sent + 1).bets.get(0).amount);
        deal();
        assertEquals(won(pick) ? 2 * stake : 0, bets().getStake());
        // Both rides were funded from the stake, so the balance did not move after winAStake.
        assertEquals(balance, balance());
    }

    @Test
    public void collectSomeAndCollectAllPayTheStakeOutAndSkipLetsACardPass() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        // Auto-confirm is on by default, so picks go out without a confirm click.
        winAStake(screen, false);
        long stake = bets().getStake();
        long balance = balance();
        assertTrue(shown(screen, R.id.action_collect_some));

        click(screen, R.id.action_collect_some);
        // Collect some pays stake / 2 and keeps the rest: a 1000 stake pays 500 and keeps 500.
        Screens.waitUntil(() -> bets().getStake() == stake - stake / 2 && balance() == balance + stake / 2);
        click(screen, R.id.action_collect_all);
        Screens.waitUntil(() -> bets().getStake() == 0 && balance() == balance + stake);
        // With no stake left, the collect button is hidden.
        assertFalse(shown(screen, R.id.action_collect_all));
        assertEquals(Arrays.asList(HiloActionRequest.Action.COLLECT_SOME, HiloActionRequest.Action.COLLECT_ALL),
                Arrays.asList(sent(HiloActionRequest.class).get(0).action, sent(HiloActionRequest.class).get(1).action));

        click(screen, R.id.action_skip);
        Screens.waitUntil(() -> sent(HiloActionRequest.class).size() == 3);
        assertEquals(HiloActionRequest.Action.SKIP, sent(HiloActionRequest.class).get(2).action);
        int bets = sent(PlaceBetsRequest.class).size();
        // During the skipped card a pick places nothing, and dealing that card sends no bet.
        click(screen, R.id.hilo_higher);
        assertTrue(bets().getSum().isZero());
        deal();
        assertEquals(bets, sent(PlaceBetsRequest.class).size());
        assertEquals(balance + stake, balance());
        // Once the skipped card has passed, a pick sends a bet again.
        click(screen, R.id.hilo_higher);
        Screens.waitUntil(() -> sent(PlaceBetsRequest.class).size() == bets + 1);
    }

    @Test
    public void theSettingsOfferAutoConfirmOnlyAndItsSwitchMakesAPickWaitForConfirm() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        click(screen, R.id.menu_button);
        click(screen, R.id.menu_settings);
        Dialog settings = ShadowDialog.getLatestDialog();
        ViewGroup items = settings.findViewById(R.id.settings_item_list);
        // HiLo's settings hold a single item, auto-confirm.
        assertEquals(1, items.getChildCount());
        assertEquals(screen.getString(R.string.settings_auto_confirm_bets),
                ((TextView) ((ViewGroup) items.getChildAt(0)).getChildAt(0)).getText().toString());
        SwitchButtonView autoConfirm = items.getChildAt(0).findViewById(R.id.cmn_settings_switch_btn);
        assertTrue(autoConfirm.isChecked());

        autoConfirm.performClick();
        Screens.pump();
        assertFalse(U.userPrefs().getBoolean("com.bralevo.prefs.autoConfirm", true));
        settings.dismiss();
        click(screen, R.id.hilo_higher);
        // The default chip of 100 is held on HIGHER with confirm showing, while nothing has been
        // sent.
        assertEquals(100, bets().getTotalBet(HiloBetManager.Pick.HIGHER).getTotalValue());
        assertTrue(shown(screen, R.id.action_confirm));
        assertTrue(sent(PlaceBetsRequest.class).isEmpty());
    }

    @Test
    public void theChipsAreTheCoinsOfThePlayersCurrencyForTheTableMinimumAndPayout() throws Exception {
        Activity screen = atTheTable("alice", "alice123");
        // Labels in the order the chip bar shows them, from "1*" up to "1,000" with its grouping
        // separator.
        assertEquals(Arrays.asList("1*", "5", "10", "25", "100", "500", "1,000"), chipLabels(screen));
    }
}

package com.bralevo.live;

import static com.bralevo.live.RouletteTest.balance;
import static com.bralevo.live.RouletteTest.click;
import static com.bralevo.live.RouletteTest.dialogText;
import static com.bralevo.live.RouletteTest.sent;
import static com.bralevo.live.RouletteTest.shown;
import static com.bralevo.live.RouletteTest.tap;
import static com.bralevo.live.RouletteTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.proto.chat.ChatServerToClient;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.TipRequest;
import com.bralevo.live.roulette.ui.activity.NewliveExclusiveRouletteActivity;
import com.bralevo.live.roulette.ui.activity.NewliveFrenchRouletteActivity;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInRoulette;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.views.SwitchButtonView;
import com.bralevo.live.utils.U;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game screen's header dialogs, from the app's start (log in, the native lobby, the table's
 * row): the settings of the menu, the chat, the dealer tips and the jackpot button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class GameDialogsTest {

    @Before
    public void animationsOff() {
        // A zero duration scale makes every animator finish at once, so a check after a pump sees
        // each view's final state.
        ValueAnimator.setDurationScale(0f);
    }

    private static Activity atTheFrenchTable() throws Exception {
        return FrenchRouletteTest.atTheTable(StandInRoulette.FRENCH_NAME, NewliveFrenchRouletteActivity.class);
    }

    @Test
    public void theSettingsShowTheItemsOfThisConfigAndASwitchSavesItsPrefAndPostsItsEvent() throws Exception {
        Activity screen = atTheFrenchTable();
        List<Event<?>> events = new ArrayList<>();
        // Records every event posted on the shared queue, so the test can check that the switch
        // posts EVENT_AUTO_CONFIRM.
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
        List<String> names = new ArrayList<>();
        // Each row of the settings list holds its caption TextView as its first child; the order
        // of the captions is part of the check.
        for (int i = 0; i < items.getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) items.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        assertEquals(Arrays.asList(screen.getString(R.string.settings_auto_confirm_bets),
                screen.getString(R.string.settings_auto_open_table_after_spin),
                screen.getString(R.string.settings_enable_trail_bet)), names);
        SwitchButtonView autoConfirm = items.getChildAt(0).findViewById(R.id.cmn_settings_switch_btn);
        // Auto-confirm starts on at this table, so the click below turns it off.
        assertTrue(autoConfirm.isChecked());

        autoConfirm.performClick();
        Screens.pump();
        assertFalse(autoConfirm.isChecked());
        // The default of true means a missing key fails the check, so only a saved false passes.
        assertFalse(U.userPrefs().getBoolean("com.bralevo.prefs.autoConfirm", true));
        assertTrue(events.contains(Event.EVENT_AUTO_CONFIRM));
        settings.dismiss();
        // With auto-confirm off, the tap on 17 makes a bet that waits for confirmation, so no
        // PlaceBetsRequest may be sent.
        tap(screen, 17);
        assertEquals(0, sent(PlaceBetsRequest.class).size());
        // Without removal the listener would keep filling this list from later tests that use the
        // same queue.
        U.eventQueue().removeListener(listener);
    }

    /** The chat's rows, as the popup's list shows them. */
    private static List<String> rows(ListView list) {
        // getView with a null convertView builds each row fresh, so the text is read without the
        // ListView being laid out; each row is taken to be a TextView.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    private static void send(EditText input, String message) throws Exception {
        input.setText(message);
        // Sends as the keyboard's send key would; the pump then runs the work that the send posts.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.pump();
    }

    @Test
    public void theChatShowsTheTablesMessagesWithTheirTimeAddsTheSentOneAndTellsARefusal() throws Exception {
        Activity screen = atTheFrenchTable();
        StandInServers.live2.roulette.chat(ChatServerToClient.SenderType.DEALER, "Claire", "Welcome");
        click(screen, R.id.chat_button);
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.messages);
        // Messages reach the adapter asynchronously, so the wait must end before the rows are
        // read.
        Screens.waitUntil(() -> list.getAdapter().getCount() == 1);
        String dealer = screen.getString(R.string.game_dealer_caption);
        // Expects a two-digit hour and minute, two spaces, then the sender with the dealer caption
        // in parentheses; the row itself is the failure message, so a mismatch shows what was
        // listed.
        assertTrue(rows(list).get(0), rows(list).get(0).matches("\\d\\d:\\d\\d  Claire\\(" + dealer + "\\): Welcome"));

        EditText input = popup.getContentView().findViewById(R.id.message_input);
        send(input, "Good evening");
        Screens.waitUntil(() -> list.getAdapter().getCount() == 2);
        // The player's own message carries no caption in parentheses.
        assertTrue(rows(list).get(1), rows(list).get(1).matches("\\d\\d:\\d\\d  Alice: Good evening"));
        assertEquals("", input.getText().toString());

        char[] tooLong = new char[StandInRoulette.CHAT_MAX + 1];
        Arrays.fill(tooLong, 'a');
        send(input, new String(tooLong));
        assertTrue(dialogText(screen).contains(screen.getString(R.string.live2_error_chatclienttoservererror_error_too_long_message)));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aTipOfTheChosenChipLowersTheBalanceOrTellsThatItIsShort() throws Exception {
        Activity screen = atTheFrenchTable();
        assertTrue(shown(screen, R.id.tips_button));
        click(screen, R.id.tips_button);
        View tips = ShadowDialog.getLatestDialog().findViewById(R.id.tips_send).getRootView();
        // Minus is disabled at the lowest tip, €1.00.
        assertFalse(tips.findViewById(R.id.tips_minus).isEnabled());
        assertEquals("€1.00", ((TextView) tips.findViewById(R.id.value_text)).getText().toString());
        tips.findViewById(R.id.tips_plus).performClick();
        tips.findViewById(R.id.tips_plus).performClick();
        // Two steps up and one step down leave the value one step above €1.00, which shows as
        // €5.00.
        tips.findViewById(R.id.tips_minus).performClick();
        Screens.pump();
        assertEquals("€5.00", ((TextView) tips.findViewById(R.id.value_text)).getText().toString());
        assertTrue(tips.findViewById(R.id.tips_minus).isEnabled());
        tips.findViewById(R.id.tips_send).performClick();
        Screens.pump();
        // Amounts are in cents: the €5.00 tip is 500, taken from the 125,000 start.
        Screens.waitUntil(() -> balance() == 125_000 - 500);
        assertEquals(500L, (long) sent(TipRequest.class).get(0).amount);

        // 50 cents is below the lowest tip of 100, so whatever value the reopened dialog sends is
        // refused and the balance stays at 50.
        StandInAccounts.find("alice").balance = 50;
        click(screen, R.id.tips_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.tips_send).performClick();
        Screens.pump();
        assertTrue(dialogText(screen).contains("You do not have enough funds to tip the dealer."));
        assertEquals(50, StandInAccounts.find("alice").balance);
    }

    @Test
    public void theJackpotButtonTurnsTheJackpotOnAndOffAndItsStakeGoesWithTheBets() throws Exception {
        // The jackpot button belongs to the Exclusive table, so this test joins that table instead
        // of the French one.
        Activity screen = FrenchRouletteTest.atTheTable(StandInRoulette.EXCLUSIVE_NAME, NewliveExclusiveRouletteActivity.class);
        assertTrue(shown(screen, R.id.jackpot_button));
        assertEquals(screen.getString(R.string.jackpot_off), text(screen, R.id.jackpot_button));

        click(screen, R.id.jackpot_button);
        assertEquals(screen.getString(R.string.jackpot_on), text(screen, R.id.jackpot_button));
        tap(screen, 17);
        // A 100 bet with the jackpot on costs 100 plus jackpotStake(100), and the request carries
        // jackpot = true.
        Screens.waitUntil(() -> balance() == 125_000 - 100 - StandInRoulette.jackpotStake(100));
        assertTrue(sent(PlaceBetsRequest.class).get(0).jackpot);

        click(screen, R.id.jackpot_button);
        assertEquals(screen.getString(R.string.jackpot_off), text(screen, R.id.jackpot_button));
        tap(screen, 17);
        // The second 100 bet, with the jackpot off, adds no further stake: the total drop is 200
        // plus the first bet's single jackpot stake.
        Screens.waitUntil(() -> balance() == 125_000 - 200 - StandInRoulette.jackpotStake(100));
        assertFalse(sent(PlaceBetsRequest.class).get(1).jackpot);
    }
}

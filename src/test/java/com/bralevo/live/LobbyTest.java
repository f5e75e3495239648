/*
 * Drives the native lobby after a login through the StandInServers. Most tests begin with
 * openLobby, which logs in, waits for the Live2 tables and starts LobbyActivity. Helpers then find
 * tiles, chips and table rows by id or by content description, so rows are matched by the table
 * name they describe. Server pushes such as new rounds or opened tables, and effects of clicks,
 * are awaited with Screens.waitUntil polls instead of fixed sleeps.
 */
package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.proto.user.GetTemporaryTokenRequest;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.activity.LobbyActivity;
import com.bralevo.live.ui.views.LobbyCategoriesView;
import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.U;
import com.bralevo.live.webgame.WebgameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The native lobby after login, against the Live2 stand-in's lobby, one test a job. The screen is
 * tall enough for every row of a subcategory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class LobbyTest {

    /**
     * Logs in from the login form, waits for the web lobby and the Live2 lobby's tables, then
     * opens the native lobby by its explicit intent (nothing in the app starts it).
     */
    public static LobbyActivity openLobby(String user, String password) throws Exception {
        Activity login = Screens.started();
        Screens.logIn(login, user, password);
        Activity web = Screens.follow(WebgameActivity.class);
        // Table 1001 appearing in LobbyContext shows the Live2 lobby data has arrived before the
        // native lobby is opened.
        Screens.waitUntil(() -> LobbyContext.getInstance().getTableWithGameId(1001) != null);
        web.startActivity(new Intent(web, LobbyActivity.class));
        LobbyActivity lobby = Screens.follow(LobbyActivity.class);
        Screens.pump();
        return lobby;
    }

    /** Taps the category tile and waits for its first subcategory's tables. */
    static void openCategory(Activity lobby, int tile, String... tables) throws Exception {
        ((LobbyCategoriesView) lobby.findViewById(R.id.lobby_categories)).getChildAt(tile).performClick();
        waitForRows(lobby, tables);
    }

    /** Waits until the table list shows these tables, in this order. */
    static void waitForRows(Activity lobby, String... tables) throws Exception {
        // Exact list comparison, so an extra, missing or reordered row keeps the poll waiting.
        Screens.waitUntil(() -> rowNames(lobby).equals(Arrays.asList(tables)));
    }

    /**
     * Only children the RecyclerView has attached are read, so a row scrolled off screen would be
     * missing; String.valueOf turns a missing description into "null" instead of failing.
     */
    static List<String> rowNames(Activity lobby) {
        RecyclerView list = lobby.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(String.valueOf(list.getChildAt(i).getContentDescription()));
        }
        return names;
    }

    /**
     * Returns the first attached row whose description equals the name; a table not on screen
     * fails the test with an AssertionError instead of returning null.
     */
    static View row(Activity lobby, String table) {
        RecyclerView list = lobby.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (table.contentEquals(list.getChildAt(i).getContentDescription())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + table);
    }

    /** The subcategory chips (the id subcategories also names the tables' include). */
    static ViewGroup chips(Activity lobby) {
        // The chips sit inside the single first child of subcategories_list, which is why that
        // child is taken and cast.
        return (ViewGroup) ((ViewGroup) lobby.findViewById(R.id.subcategories_list)).getChildAt(0);
    }

    /**
     * The id must name a TextView inside the given parent, or the cast fails.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theLobbyShowsTheBalanceTheNicknameAndTheFirstRoomsCategories() throws Exception {
        LobbyActivity lobby = openLobby("alice", "alice123");

        // The same account's total balance is 125_000 in LoginTest, shown here as €1,250.00.
        assertEquals("€1,250.00", text(lobby.getWindow().getDecorView(), R.id.balance_text));
        assertEquals("Welcome, Alice", text(lobby.getWindow().getDecorView(), R.id.welcome_text));
        LobbyCategoriesView tiles = lobby.findViewById(R.id.lobby_categories);
        assertEquals(3, tiles.getChildCount());
        assertEquals("category Roulette", tiles.getChildAt(0).getContentDescription());
        assertEquals("category Baccarat and more", tiles.getChildAt(2).getContentDescription());
        // isShown needs the tile view and all its ancestors visible, so the categories screen is
        // the one on display.
        assertTrue(tiles.isShown());
    }

    @Test
    public void aTileOpensItsTablesAChipSwitchesThemAndBackReturns() throws Exception {
        LobbyActivity lobby = openLobby("alice", "alice123");

        // The first tile opens the Roulette category, whose first subcategory lists these four
        // tables in this order.
        openCategory(lobby, 0, "Roulette Live", "Spin a Win", "Private Roulette", "Lucky Slots");
        assertEquals("Roulette", text(lobby.getWindow().getDecorView(), R.id.title));
        ViewGroup chips = chips(lobby);
        assertEquals(3, chips.getChildCount());
        assertEquals("subcategory Jackpot", chips.getChildAt(1).getContentDescription());

        // Chip 1 is the Jackpot subcategory, which holds only Roulette Live, and the tapped chip
        // turns selected.
        chips.getChildAt(1).performClick();
        waitForRows(lobby, "Roulette Live");
        assertTrue(chips.getChildAt(1).isSelected());

        // Back from a table list returns to the category tiles and hides the list, without leaving
        // the activity.
        Screens.back();
        assertTrue(lobby.findViewById(R.id.lobby_categories).isShown());
        assertFalse(lobby.findViewById(R.id.list).isShown());
    }

    @Test
    public void rowsShowTheirTableByType() throws Exception {
        LobbyActivity lobby = openLobby("alice", "alice123");
        // The dealers path answers 404 with an empty body before the rows bind, so the dealer
        // picture cannot load.
        StandInServers.http.answer("/dealers/", 404, new byte[0]);
        openCategory(lobby, 0, "Roulette Live", "Spin a Win", "Private Roulette", "Lucky Slots");

        View roulette = row(lobby, "Roulette Live");
        assertEquals("Anna", text(roulette, R.id.dealer_name));
        assertEquals("12", text(roulette, R.id.people_count));
        assertEquals("€1.00 - €500.00", text(roulette, R.id.limits_dropdown));
        RecyclerView numbers = roulette.findViewById(R.id.lobby_number_history);
        assertEquals(View.VISIBLE, numbers.getVisibility());
        // Eight past numbers before any new round; roundsAddedAndOfflineTablesUpdateTheList counts
        // up from this 8.
        assertEquals(8, numbers.getAdapter().getItemCount());
        // The jackpot table's ticker is there, empty: nothing fills its levels.
        assertEquals(View.VISIBLE, roulette.findViewById(R.id.jackpot_ticker).getVisibility());
        assertEquals("", text(roulette, R.id.jackpot_ticker));
        // The dealer's picture doesn't load: the row shows the dealer silhouette.
        ImageView dealer = roulette.findViewById(R.id.table_dealer_image);
        // Polls because the image is set after the failed load; only a BitmapDrawable with a
        // non-null bitmap counts.
        Screens.waitUntil(() -> dealer.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) dealer.getDrawable()).getBitmap() != null);
        assertEquals(View.VISIBLE, dealer.getVisibility());
        String countdown = text(row(lobby, "Private Roulette"), R.id.scheduled_table_timer);
        // The pattern accepts 00:59:00 to 00:59:59, leaving room for seconds that pass during the
        // test.
        assertTrue(countdown, countdown.matches("00:59:[0-5]\\d"));

        Screens.back();
        // Back to the tiles first, as openCategory taps a tile on the categories screen.
        openCategory(lobby, 1, "Blackjack Gold", "Blackjack Silver");
        View blackjack = row(lobby, "Blackjack Silver");
        // people_count reads 3/7 here, matching the seven seat items; seat 0 shows selected and
        // seat 1 does not.
        assertEquals("3/7", text(blackjack, R.id.people_count));
        RecyclerView seats = blackjack.findViewById(R.id.lobby_sit_places);
        assertEquals(7, seats.getAdapter().getItemCount());
        assertTrue(seats.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertFalse(seats.findViewHolderForAdapterPosition(1).itemView.isSelected());

        Screens.back();
        openCategory(lobby, 2, "Baccarat");
        // The Baccarat row shows its scorecard view.
        assertEquals(View.VISIBLE, row(lobby, "Baccarat").findViewById(R.id.lobby_scorecard).getVisibility());
    }

    @Test
    public void roundsAddedAndOfflineTablesUpdateTheList() throws Exception {
        LobbyActivity lobby = openLobby("alice", "alice123");
        openCategory(lobby, 0, "Roulette Live", "Spin a Win", "Private Roulette", "Lucky Slots");
        RecyclerView numbers = row(lobby, "Roulette Live").findViewById(R.id.lobby_number_history);

        // Each lobbyRound from the live2 server adds one result to this table's history: 8 becomes
        // 9.
        StandInServers.live2.lobbyRound();
        Screens.waitUntil(() -> numbers.getAdapter().getItemCount() == 9);
        StandInServers.live2.lobbyRound();
        StandInServers.live2.lobbyRound();
        // The row is looked up again on every poll rather than reusing the earlier numbers view,
        // as the list may rebind or replace its row views after updates.
        Screens.waitUntil(() -> row(lobby, "Roulette Live").<RecyclerView>findViewById(R.id.lobby_number_history)
                .getAdapter().getItemCount() == 10);

        // A table opened on the server joins the current list, here at its end.
        StandInServers.live2.openLobbyTable(1008, "Speed Roulette");
        waitForRows(lobby, "Roulette Live", "Spin a Win", "Private Roulette", "Lucky Slots", "Speed Roulette");
        // Closing table 1002 drops Spin a Win, so that is the table with id 1002.
        StandInServers.live2.closeLobbyTable(1002);
        waitForRows(lobby, "Roulette Live", "Private Roulette", "Lucky Slots", "Speed Roulette");
    }

    @Test
    public void theFiltersSortByTableNameReversedAndHideFullTables() throws Exception {
        LobbyActivity lobby = openLobby("alice", "alice123");
        openCategory(lobby, 0, "Roulette Live", "Spin a Win", "Private Roulette", "Lucky Slots");

        // Opens the filters panel; after the pump its table-name option must be visible.
        lobby.findViewById(R.id.filters_btn).performClick();
        Screens.pump();
        assertTrue(lobby.findViewById(R.id.rb_table_name).isShown());
        // Sorting by table name is alphabetical: Lucky, Private, Roulette, Spin.
        lobby.findViewById(R.id.rb_table_name).performClick();
        waitForRows(lobby, "Lucky Slots", "Private Roulette", "Roulette Live", "Spin a Win");
        // The reversed-order box flips that exact order.
        lobby.findViewById(R.id.cb_reversed_order).performClick();
        waitForRows(lobby, "Spin a Win", "Roulette Live", "Private Roulette", "Lucky Slots");

        // The hide-full choice outlasts back and a category change: the second category then lists
        // only Blackjack Silver, so Blackjack Gold is hidden as full.
        lobby.findViewById(R.id.cb_hide_full).performClick();
        Screens.back();
        openCategory(lobby, 1, "Blackjack Silver");
    }

    @Test
    public void aTableWithSeveralLimitsTakesTheOneChosenInTheDialog() throws Exception {
        LobbyActivity lobby = openLobby("alice", "alice123");
        openCategory(lobby, 0, "Roulette Live", "Spin a Win", "Private Roulette", "Lucky Slots");

        // Tapping the limits text of a table with several limits opens a dialog listing them.
        row(lobby, "Roulette Live").findViewById(R.id.limits_dropdown).performClick();
        Screens.pump();
        RecyclerView limits = null;
        // The dialog's list has the id android.R.id.list; if several views carried it, the last
        // found is kept.
        for (View view : Screens.dialogViews(lobby)) {
            if (view.getId() == android.R.id.list) {
                limits = (RecyclerView) view;
            }
        }
        assertNotNull(limits);
        // Measured and laid out by hand, exactly 600px wide and at most 1000px tall, so that its
        // rows exist as children to count and click.
        limits.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        limits.layout(0, 0, 600, limits.getMeasuredHeight());
        assertEquals(2, limits.getChildCount());
        limits.getChildAt(1).performClick();
        Screens.pump();
        // The second option becomes the limit the row shows.
        assertEquals("€5.00 - €1,000.00", text(row(lobby, "Roulette Live"), R.id.limits_dropdown));

        row(lobby, "Roulette Live").performClick();
        Screens.pump();
        // The chosen limit is joined in cents: €5.00 becomes 500 and €1,000.00 becomes 100_000.
        JoinTableData joined = GameContext.getInstance().getCurrentTableInfo();
        assertEquals(500, joined.getMinLimit());
        assertEquals(100_000, joined.getMaxLimit());
    }

    @Test
    public void anHtmlOnlyTableOpensItsGamePageWithBothTokens() throws Exception {
        LobbyActivity lobby = openLobby("alice", "alice123");
        // The second chip of the third category holds the HTML-only Dragon Tiger table.
        openCategory(lobby, 2, "Baccarat");
        chips(lobby).getChildAt(1).performClick();
        waitForRows(lobby, "Dragon Tiger");
        // Messages received so far are counted, so the token check below only sees what the tap
        // caused.
        int tokens = StandInServers.live2.received().size();

        row(lobby, "Dragon Tiger").performClick();
        WebgameActivity game = Screens.follow(WebgameActivity.class);
        Uri url = Uri.parse(game.getIntent().getStringExtra(WebgameActivity.Companion.getEXTRA_URL()));
        // The path fills the web-game template's [gameCode] with dtl; the query carries tableId
        // 1006 and maxBet 50000.
        assertEquals("/weblobby/dtl/index.html", url.getPath());
        assertEquals("1006", url.getQueryParameter("tableId"));
        assertEquals("50000", url.getQueryParameter("maxBet"));
        // Each token must resolve to a player in StandInAccounts.
        assertNotNull(StandInAccounts.playerOf(url.getQueryParameter("temptoken")));
        assertNotNull(StandInAccounts.playerOf(url.getQueryParameter("live2ttoken")));
        assertTrue(StandInServers.live2.received().subList(tokens, StandInServers.live2.received().size())
                .stream().anyMatch(m -> m instanceof GetTemporaryTokenRequest));
        assertEquals(GameState.GAME_SCREEN, GameContext.getInstance().getGameState());
    }

    @Test
    public void aNativeTableOrACasinoGameWithNoGameFailsToJoinAndTheLobbyStays() throws Exception {
        LobbyActivity lobby = openLobby("alice", "alice123");
        List<Object> failed = new ArrayList<>();
        // Collects only EVENT_ON_TABLE_JOIN_FAILED events, so the list size is the number of
        // failed joins.
        EventQueue.EventListener listener = new EventQueue.EventListener() {
            @Override
            public <T> void onEvent(Event<T> event, T data) {
                if (event == Event.EVENT_ON_TABLE_JOIN_FAILED) {
                    failed.add(event);
                }
            }
        };
        U.eventQueue().addListener(listener);
        openCategory(lobby, 0, "Roulette Live", "Spin a Win", "Private Roulette", "Lucky Slots");

        row(lobby, "Lucky Slots").performClick();
        Screens.pump();
        GameContext game = GameContext.getInstance();
        // The slots game gets selected, yet its join fails: the first failure.
        assertEquals(GameType.Slots, game.getSelectedGame());
        assertEquals(1, failed.size());

        Screens.back();
        openCategory(lobby, 2, "Baccarat");
        row(lobby, "Baccarat").performClick();
        Screens.pump();
        // The BaccaratMini join fails as well: the state stays on the lobby screen, no join is
        // left pending, failures reach 2 and the lobby activity is still on top.
        assertEquals(GameType.BaccaratMini, game.getSelectedGame());
        assertEquals(GameState.LOBBY_SCREEN, game.getGameState());
        assertFalse(LobbyContext.getInstance().hasPendingJoinRequest());
        assertEquals(2, failed.size());
        assertSame(lobby, Screens.top());
        U.eventQueue().removeListener(listener);
    }

    @Test
    public void tappingTheBalanceShowsItsBreakdown() throws Exception {
        LobbyActivity lobby = openLobby("alice", "alice123");

        // R.id.view is the balance area tapped to open the breakdown popup.
        lobby.findViewById(R.id.view).performClick();
        PopupWindow[] popup = new PopupWindow[1];
        // The popup may come after a delay, so each poll advances the main looper by 100 ms before
        // asking Robolectric for the latest popup; the one-slot array lets the lambda hand the
        // popup out.
        Screens.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            popup[0] = shadowOf(lobby.getApplication()).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        });
        // Runs what is still queued on the main looper so the popup's texts have their widths
        // before they are measured.
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        collectTexts(popup[0].getContentView(), texts);
        // Cash €1,050.00 plus the welcome bonus €200.00 make the €1,250.00 the lobby shows.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cash", "€1,050.00", "Welcome bonus", "€200.00")));
    }

    /** The texts that have room to show whole. */
    private static void collectTexts(View view, List<String> texts) {
        // A text counts only when the width inside its padding holds the paint's measured width of
        // the whole string: a 100px view with 10px padding on each side takes texts up to 80px.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight()
                    >= text.getPaint().measureText(text.getText().toString())) {
                texts.add(text.getText().toString());
            }
        }
        // Recurses depth-first into every child, so texts in nested layouts of the popup are found
        // too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theTopLeftButtonAndBackAtTheCategoriesAskToExit() throws Exception {
        LobbyActivity lobby = openLobby("alice", "alice123");
        String question = lobby.getString(R.string.message_quit_dialog);

        // Without the lobby menu enabled, the top-left button asks whether to quit.
        lobby.findViewById(R.id.top_left_button).performClick();
        Screens.pump();
        assertTrue(Screens.dialogTexts(lobby).contains(question));
        // No closes the question and leaves the lobby open.
        Screens.clickDialogButton(lobby, R.string.button_no);
        assertFalse(Screens.dialogTexts(lobby).contains(question));

        // Back on the categories screen asks the same question; Exit finishes the activity.
        Screens.back();
        assertTrue(Screens.dialogTexts(lobby).contains(question));
        Screens.clickDialogButton(lobby, R.string.button_exit);
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void withTheLobbyMenuTheTopLeftButtonOpensTheMenu() throws Exception {
        // The flag is set before the lobby opens and removed in finally, so it is cleared even
        // when an assertion fails.
        AppConfig.toMap().put(AppConfig.ENABLE_LOBBY_MENU, "true");
        try {
            LobbyActivity lobby = openLobby("alice", "alice123");
            lobby.findViewById(R.id.top_left_button).performClick();
            Screens.pump();
            assertTrue(lobby.getMenuVisibilityController().isShown());
        } finally {
            AppConfig.toMap().remove(AppConfig.ENABLE_LOBBY_MENU);
        }
    }

    @Test
    public void aPlayerWithoutNicknameChoosesOneARejectedNameAsksAgain() throws Exception {
        // This account has no nickname, so a nickname prompt opens, filled with the user name.
        LobbyActivity lobby = openLobby("carol", "carol789");
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("carol", ((EditText) prompt.findViewById(R.id.nickname_edit)).getText().toString());

        ((EditText) prompt.findViewById(R.id.nickname_edit)).setText("ALICE");
        // ALICE is refused as already existing while another account's nickname is Alice, though
        // the case differs.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal opens a new dialog instance, detected by the latest dialog changing.
        Screens.waitUntil(() -> ShadowAlertDialog.getLatestDialog() != prompt);
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The new prompt keeps the refused name and shows the already-exists error.
        assertEquals("ALICE", ((EditText) again.findViewById(R.id.nickname_edit)).getText().toString());
        assertEquals(lobby.getString(R.string.live2_error_choosenicknameresponse_already_exists),
                ((TextView) again.findViewById(R.id.error_text)).getText().toString());

        ((EditText) again.findViewById(R.id.nickname_edit)).setText("Caro");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An accepted name updates the welcome text and is stored on the account in
        // StandInAccounts.
        Screens.waitUntil(() -> "Welcome, Caro".equals(text(lobby.getWindow().getDecorView(), R.id.welcome_text)));
        assertEquals("Caro", StandInAccounts.find("carol").nickname);
    }

    @Test
    public void aNicknameChosenMeanwhileShowsAToast() throws Exception {
        LobbyActivity lobby = openLobby("carol", "carol789");
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The account gets a nickname on the server after the prompt opened, so the submission
        // meets an already chosen one.
        StandInAccounts.find("carol").nickname = "Carrie";

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> lobby.getString(R.string.live2_error_choosenicknameresponse_already_chosen)
                .equals(ShadowToast.getTextOfLatestToast()));
        // No new prompt: the same dialog stays the latest and only a toast reports the error.
        assertSame(prompt, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void withAScreenLockTheAlternativeLoginPromptSavesTheSwitch() throws Exception {
        Activity login = Screens.started();
        Screens.logIn(login, "alice", "alice123");
        Activity web = Screens.follow(WebgameActivity.class);
        // The screen lock is marked secure after login but before the native lobby opens, so the
        // lobby finds it set.
        KeyguardManager keyguard = (KeyguardManager) web.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        web.startActivity(new Intent(web, LobbyActivity.class));
        LobbyActivity lobby = Screens.follow(LobbyActivity.class);
        Screens.pump();
        assertTrue(Screens.dialogTexts(lobby).contains(lobby.getString(R.string.alternative_login_prompt)));

        // Continue stores the alternative-login switch and the user name in the app prefs, and the
        // first-login flag in the user prefs.
        Screens.clickDialogButton(lobby, R.string.button_continue);
        assertTrue(U.prefs().getBoolean("com.bralevo.prefs.alternative_login", false));
        assertEquals("alice", U.prefs().getString("com.bralevo.prefs.userNameAlternative", null));
        assertTrue(U.userPrefs().getBoolean("com.bralevo.prefs.first_login", false));
    }
}

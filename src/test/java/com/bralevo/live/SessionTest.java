package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.proto.LobbyUnsubscribeRequest;
import com.bralevo.live.proto.user.CloseDialogRequest;
import com.bralevo.live.proto.user.LogoutRequest;
import com.bralevo.live.proto.user.NotifyBalanceChange;
import com.bralevo.live.proto.user.TimeRequest;
import com.bralevo.live.proto.user.UserDisconnectNotification;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.U;
import com.bralevo.live.webgame.NativeWebViewJsReceiver;
import com.bralevo.live.webgame.WebgameActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A session after login, in the web lobby: logout and disconnect, server notices, balance and time.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Waits until initialization completes, logs in on Wi-Fi, then waits for the next screen the
     * app opens to be a WebgameActivity.
     */
    private static Activity inTheWebLobby() throws Exception {
        Activity activity = Screens.started();
        Screens.logIn(activity, "alice", "alice123");
        return Screens.follow(WebgameActivity.class);
    }

    @Test
    public void theLobbyPagesLogoutGoesBackToLogin() throws Exception {
        Activity lobby = inTheWebLobby();
        // The bridge is the object the lobby's web view registered as "jsToNativeEvent"; calling
        // it directly does what the page's script call would.
        NativeWebViewJsReceiver page = (NativeWebViewJsReceiver) Shadows.shadowOf(Screens.webView(lobby.getWindow().getDecorView()))
                .getJavascriptInterface("jsToNativeEvent");
        page.jsToNativeEvent("{\"name\":\"logout\"}");

        // follow skips screens already followed, so this is a login screen opened after the lobby,
        // not the one the app started on.
        Activity login = Screens.follow(LoginActivity.class);
        // The Live1 logout message must exist; its content is checked only in the disconnect test.
        assertNotNull(LoginTest.live1Sent("Logout"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void anInactivityDisconnectGoesBackToLoginWithTheMessage() throws Exception {
        inTheWebLobby();
        // Live2 pushes the notice unasked, as a server ends an idle session.
        StandInServers.live2.push(new UserDisconnectNotification.Builder()
                .type(UserDisconnectNotification.Type.INACTIVITY_TIMEOUT).build());

        Activity login = Screens.follow(LoginActivity.class);
        // The Live1 logout that follows a disconnect carries ummStop set to true.
        assertTrue(LoginTest.live1Sent("Logout").get("ummStop").getAsBoolean());
        // The lobby's unsubscribe request goes out first, then the logout request.
        Screens.waitUntil(() -> LoginTest.live2Sent(LogoutRequest.class) != null);
        // Checked only after the logout request has been seen, since the unsubscribe request goes
        // out before it.
        assertNotNull(LoginTest.live2Sent(LobbyUnsubscribeRequest.class));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_btn).getVisibility());
        // The dialog must show the app's own text for casino error 12, read from the app rather
        // than written here.
        String ended = U.app().getCasinoErrorText(12);
        Screens.waitUntil(() -> Screens.dialogTexts(login).contains(ended));
    }

    @Test
    /** The Live2 server explains a refused login with a notice; the login screen shows it. */
    public void aServerNoticeShowsOnTheLoginScreenAndClosingItTellsTheServer() throws Exception {
        Activity login = Screens.started();
        // The refusal is set after the start and before login, so initialization is unaffected and
        // only bob's Live2 login gets the notice.
        StandInAccounts.find("bob").live2Refusal = "Your account is under review";
        Screens.logIn(login, "bob", "bob456");
        Screens.waitUntil(() -> Screens.dialogTexts(login).contains("Your account is under review"));

        // OK closes the notice; the app must tell Live2 with a CloseDialogRequest and keep the
        // login screen open.
        Screens.clickDialogButton(login, R.string.button_ok);
        Screens.waitUntil(() -> LoginTest.live2Sent(CloseDialogRequest.class) != null);
        assertFalse(Screens.dialogTexts(login).contains("Your account is under review"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void balanceChangesAndTheBreakdownShowIt() throws Exception {
        Activity lobby = inTheWebLobby();
        StandInAccounts.find("alice").balance = 99_000;
        StandInServers.live2.push(new NotifyBalanceChange.Builder().balanceUpdates(Collections.singletonList(
                new NotifyBalanceChange.BalanceUpdate.Builder()
                        .balanceType(NotifyBalanceChange.BalanceUpdate.BalanceType.GAMING_TOTAL_BALANCE)
                        .balance(99_000L).build())).build());
        // 99_000 is shown below as €990.00, two decimal places of the currency.
        Screens.waitUntil(() -> GameContext.getInstance().getBalanceManager().getTotalBalance() == 99_000);

        ((AbstractLiveActivity) lobby).openBalanceDetails();
        // The breakdown fills in after the dialog opens, so this waits for its last label before
        // comparing. dialogTexts joins each TextView's text with a newline in tree order, hence
        // the expected block; €790.00 cash plus €200.00 bonus makes the €990.00 total.
        Screens.waitUntil(() -> Screens.dialogTexts(lobby).contains("Welcome bonus"));
        assertTrue(Screens.dialogTexts(lobby).contains("Total Balance\n€990.00\nCash\n€790.00\nWelcome bonus\n€200.00"));
    }

    @Test
    public void timeSyncSetsTheServerClock() throws Exception {
        StandInServers.start();
        // Live2's clock runs 90_000 ms, that is 90 seconds, ahead of the device.
        StandInServers.live2.setClockOffset(90_000);
        Activity activity = Screens.launch();
        Screens.waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.INITIALIZED);
        Screens.logIn(activity, "alice", "alice123");
        // A delta of zero means no time answer has been applied yet.
        Screens.waitUntil(() -> U.app().getServerTime(true).getDelta() != 0);

        assertNotNull(LoginTest.live2Sent(TimeRequest.class).clientTime);
        long delta = U.app().getServerTime(true).getDelta();
        // A 2_000 ms margin allows for the round trip: any delta strictly between 88_000 and
        // 92_000 passes.
        assertTrue("delta " + delta, Math.abs(delta - 90_000) < 2_000);
        assertTrue(Math.abs(U.app().getServerTime(true).getTime() - (System.currentTimeMillis() + 90_000)) < 2_000);
    }
}

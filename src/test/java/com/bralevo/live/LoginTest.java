/*
 * Logs in from the login form against the StandInServers and checks the form's outcome, the next
 * screen and what each server received. live1Sent and live2Sent search the servers' received
 * messages, so assertions can check what was sent and what never was. Flags on StandInAccounts,
 * such as pending terms or a required password change, are set before logIn to lead the login into
 * the terms or change-password dialog.
 */
package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.proto.user.GetTemporaryTokenRequest;
import com.bralevo.live.proto.user.GetUrlsRequest;
import com.bralevo.live.proto.user.LoginRequest;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.U;
import com.bralevo.live.webgame.WebgameActivity;
import com.google.gson.JsonObject;
import com.squareup.wire.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in from the login form against the Live1 and Live2 stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Returns the first received Live1 JSON message whose type field equals the given type, or
     * null if none came; a later message of the same type is never returned.
     */
    public static JsonObject live1Sent(String type) {
        for (JsonObject o : StandInServers.live1.received()) {
            if (type.equals(o.get("type").getAsString())) {
                return o;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Message> T live2Sent(Class<T> type) {
        for (Message message : StandInServers.live2.received()) {
            if (type.isInstance(message)) {
                return (T) message;
            }
        }
        return null;
    }

    @Test
    public void anEmptyUserNameShowsTheMessageAndSendsNothing() throws Exception {
        Activity activity = Screens.started();
        // Live1 messages already received are counted, so only sends caused by this login are
        // compared.
        int sent = StandInServers.live1.received().size();
        Screens.logIn(activity, "", "alice123");

        assertTrue(Screens.dialogTexts(activity).contains(activity.getString(R.string.message_error_login_error)));
        // Waits and runs started services so that a send the app delayed or queued would already
        // be counted.
        Thread.sleep(300);
        Screens.runStartedServices();
        assertEquals(sent, StandInServers.live1.received().size());
        assertEquals(CommonApplication.LoginState.LOGGED_OUT, U.app().getLoginState());
    }

    @Test
    public void logInOpensTheWebLobby() throws Exception {
        Activity activity = Screens.started();
        Screens.logIn(activity, "alice", "alice123");

        Activity lobby = Screens.follow(WebgameActivity.class);
        Uri url = Uri.parse(lobby.getIntent().getStringExtra(WebgameActivity.Companion.getEXTRA_URL()));
        // The web lobby's URL carries the user name and two tokens, each resolving to a player in
        // StandInAccounts.
        assertEquals("alice", url.getQueryParameter("username"));
        assertNotNull(StandInAccounts.playerOf(url.getQueryParameter("temptoken")));
        assertNotNull(StandInAccounts.playerOf(url.getQueryParameter("live2ttoken")));
        // the lobby's Live2 token is Live2's, for its system
        assertEquals(Integer.valueOf(U.serverConfig().live2SystemId), live2Sent(GetTemporaryTokenRequest.class).systemId);
        assertEquals("CREDENTIALS", live1Sent("Login").get("loginType").getAsString());
        assertNotNull(live2Sent(LoginRequest.class).tokenPayload);
        assertNotNull(live2Sent(GetUrlsRequest.class));
        // 125_000 in cents is €1,250.00, the balance the native lobby shows for this account.
        assertEquals(125_000, GameContext.getInstance().getBalanceManager().getTotalBalance());
        assertEquals("Alice", GameContext.getInstance().getNickname());
    }

    @Test
    public void aWrongPasswordShowsTheLoginErrorAndTheFormStays() throws Exception {
        Activity activity = Screens.started();
        Screens.logIn(activity, "alice", "wrong");
        String text = activity.getString(R.string.message_error_login_error);
        // Polled, as the server's refusal arrives asynchronously.
        Screens.waitUntil(() -> Screens.dialogTexts(activity).contains(text));
        assertFalse(activity.isFinishing());
        // No Live2Token request follows a refused Live1 login.
        assertEquals(null, live1Sent("Live2Token"));
    }

    @Test
    public void rememberMeFillsTheFormAtTheNextStart() throws Exception {
        Activity activity = Screens.started();
        // Switched on before logging in, so the next launch refills both fields.
        activity.findViewById(R.id.remember_me_switch).performClick();
        Screens.logIn(activity, "alice", "alice123");
        Screens.follow(WebgameActivity.class);

        Activity next = Screens.launch();
        assertEquals("alice", ((EditText) next.findViewById(R.id.usr_name_text)).getText().toString());
        assertEquals("alice123", ((EditText) next.findViewById(R.id.pass_text)).getText().toString());
    }

    @Test
    public void withoutRememberMeTheFormStartsEmpty() throws Exception {
        Activity activity = Screens.started();
        Screens.logIn(activity, "alice", "alice123");
        Screens.follow(WebgameActivity.class);

        Activity next = Screens.launch();
        assertEquals("", ((EditText) next.findViewById(R.id.usr_name_text)).getText().toString());
    }

    /** Bob logs in while the server holds terms for him to accept; the terms dialog is up. */
    private static Activity askedForTerms() throws Exception {
        Activity activity = Screens.started();
        // Set before logIn, so this login meets terms waiting to be accepted.
        StandInAccounts.find("bob").termsPending = true;
        Screens.logIn(activity, "bob", "bob456");
        String title = activity.getString(R.string.terms_and_conditions_dialog_title);
        Screens.waitUntil(() -> Screens.dialogTexts(activity).contains(title));
        return activity;
    }

    @Test
    public void acceptedTermsLetTheLoginGoOn() throws Exception {
        Activity activity = askedForTerms();
        Screens.clickDialogButton(activity, R.string.button_accept);
        Screens.follow(WebgameActivity.class);
        // Accepting sends TermsAndConditions with accepted true and clears the account's flag.
        assertTrue(live1Sent("TermsAndConditions").get("accepted").getAsBoolean());
        assertFalse(StandInAccounts.find("bob").termsPending);
    }

    @Test
    public void declinedTermsLogOut() throws Exception {
        Activity activity = askedForTerms();
        Screens.clickDialogButton(activity, R.string.button_decline);
        // Declining logs out: Logout is sent, Live2Token never is, and the terms stay pending.
        Screens.waitUntil(() -> live1Sent("Logout") != null);
        assertEquals(null, live1Sent("Live2Token"));
        assertTrue(StandInAccounts.find("bob").termsPending);
    }

    /** Alice logs in, is asked to change her password, and changes it to alice789, repeated as given. */
    private static Activity changedPassword(String repeated) throws Exception {
        Activity activity = Screens.started();
        // Set before logIn, so this login opens the change-password dialog.
        StandInAccounts.find("alice").passwordChangeRequired = true;
        Screens.logIn(activity, "alice", "alice123");
        String title = activity.getString(R.string.change_password_title);
        Screens.waitUntil(() -> Screens.dialogTexts(activity).contains(title));
        Screens.typeInDialog(activity, R.id.old_password, "alice123");
        Screens.typeInDialog(activity, R.id.new_password, "alice789");
        Screens.typeInDialog(activity, R.id.verify_password, repeated);
        Screens.clickDialogButton(activity, R.string.button_change);
        return activity;
    }

    @Test
    public void aForcedPasswordChangeSendsTheNewPasswordAndTheLoginGoesOn() throws Exception {
        // The new password reaches Live1 and replaces the account's password.
        changedPassword("alice789");
        Screens.follow(WebgameActivity.class);
        assertEquals("alice789", live1Sent("ChangePassword").get("newPassword").getAsString());
        assertEquals("alice789", StandInAccounts.find("alice").password);
    }

    @Test
    public void aPasswordChangeWhoseNewPasswordsDifferShowsTheErrorUnderTheRepeatedOneAndSendsNothing() throws Exception {
        Activity activity = changedPassword("alice788");
        View old = null, verify = null;
        // Scans every dialog view; for each id the last matching view is kept.
        for (View view : Screens.dialogViews(activity)) {
            old = view.getId() == R.id.old_password ? view : old;
            verify = view.getId() == R.id.verify_password ? view : verify;
        }
        // The old-password field's inner input shows the old-password hint.
        assertEquals(activity.getString(R.string.key_hint_old_password), ((EditText) old.findViewById(R.id.input)).getHint().toString());
        TextView error = verify.findViewById(R.id.error);
        assertEquals(activity.getString(R.string.change_password_mismatch), error.getText().toString());
        // The mismatch error shows under the repeated password and its input turns activated,
        // while the old field shows no error and no ChangePassword request is sent.
        assertTrue(error.isShown() && verify.findViewById(R.id.input).isActivated());
        assertFalse(old.findViewById(R.id.error).isShown());
        assertEquals(null, live1Sent("ChangePassword"));
    }
}

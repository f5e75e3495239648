package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.utils.U;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The Live1 stand-in against the app from its start: initialization and the Live1 part of login.
 */
@RunWith(RobolectricTestRunner.class)
public class Live1StandInTest {

    @Before
    public void startServers() throws Exception {
        StandInServers.start();
    }

    private static boolean sent(String type) {
        return find(type) != null;
    }

    private static JsonObject find(String type) {
        for (JsonObject o : StandInServers.live1.received()) {
            if (type.equals(o.get("type").getAsString())) {
                return o;
            }
        }
        return null;
    }

    private static Activity started() throws Exception {
        Activity activity = StartTest.launch();
        StartTest.waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.INITIALIZED);
        return activity;
    }

    /** The device is on Wi-Fi (else the login form warns once about mobile data first). */
    private static void logIn(Activity activity, String user, String password) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ((EditText) activity.findViewById(R.id.usr_name_text)).setText(user);
        ((EditText) activity.findViewById(R.id.pass_text)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
    }

    /** The views of the dialogs the activity shows. */
    private static List<View> dialogViews(Activity activity) {
        ShadowLooper.idleMainLooper();
        List<View> views = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                collect(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), views);
            }
        }
        return views;
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** Clicks the dialog button with the text, as the user would. */
    private static void clickDialogButton(Activity activity, int text) {
        String label = activity.getString(text);
        for (View v : dialogViews(activity)) {
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.isClickable()) {
                v.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static void typeInDialog(Activity activity, int id, String text) {
        for (View v : dialogViews(activity)) {
            if (v.getId() == id) {
                ((EditText) v).setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + id);
    }

    @Test
    public void initializationGetsTheUrlTemplates() throws Exception {
        started();
        for (Urls url : Urls.values()) {
            assertNotNull(url.umsKey, url.getUrl());
            assertTrue(url.getUrl(), url.getUrl().startsWith("http://127.0.0.1:"));
        }
        JsonArray types = find("GetUrls").getAsJsonArray("types");
        assertEquals(Urls.ALL_URL_TYPES.length, types.size());
    }

    @Test
    public void loginWithPasswordGetsTheLoginResponseAndAsksForTheLive2Token() throws Exception {
        Activity activity = started();
        logIn(activity, "alice", "alice123");
        StartTest.waitUntil(() -> sent("Live2Token"));

        JsonObject login = find("Login");
        assertEquals("CREDENTIALS", login.get("loginType").getAsString());
        assertEquals("alice", login.get("user").getAsString());
        assertEquals("live2", find("Live2Token").get("component").getAsString());
        StartTest.waitUntil(() -> GameContext.getInstance().getBalanceManager().getBalance().amount == 125_000);
        assertTrue("EUR".equalsIgnoreCase(GameContext.getInstance().getCurrencyCode()));
        assertNotNull(GameContext.getInstance().getUmsLoginResponseInfo());
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() throws Exception {
        Activity activity = started();
        logIn(activity, "alice", "wrong");
        String text = activity.getString(R.string.message_error_login_error);
        StartTest.waitUntil(() -> StartTest.dialogTexts(activity).contains(text));
        assertFalse(sent("Live2Token"));
    }

    @Test
    public void acceptedTermsLetTheLoginGoOn() throws Exception {
        StandInAccounts.find("bob").termsPending = true;
        Activity activity = started();
        logIn(activity, "bob", "bob456");
        String title = activity.getString(R.string.terms_and_conditions_dialog_title);
        StartTest.waitUntil(() -> StartTest.dialogTexts(activity).contains(title));
        clickDialogButton(activity, R.string.button_accept);
        StartTest.waitUntil(() -> sent("Live2Token"));
        assertFalse(StandInAccounts.find("bob").termsPending);
    }

    @Test
    public void declinedTermsEndTheSession() throws Exception {
        StandInAccounts.find("bob").termsPending = true;
        Activity activity = started();
        logIn(activity, "bob", "bob456");
        String title = activity.getString(R.string.terms_and_conditions_dialog_title);
        StartTest.waitUntil(() -> StartTest.dialogTexts(activity).contains(title));
        clickDialogButton(activity, R.string.button_decline);
        StartTest.waitUntil(() -> sent("Logout"));
        assertFalse(sent("Live2Token"));
        assertTrue(StartTest.dialogTexts(activity), StartTest.dialogTexts(activity).contains("session has ended"));
        assertTrue(StandInAccounts.find("bob").termsPending);
    }

    @Test
    public void aForcedPasswordChangeStoresTheNewPassword() throws Exception {
        StandInAccounts.find("alice").passwordChangeRequired = true;
        Activity activity = started();
        logIn(activity, "alice", "alice123");
        String title = activity.getString(R.string.change_password_title);
        StartTest.waitUntil(() -> StartTest.dialogTexts(activity).contains(title));
        typeInDialog(activity, R.id.old_password, "alice123");
        typeInDialog(activity, R.id.new_password, "alice789");
        typeInDialog(activity, R.id.verify_password, "alice789");
        clickDialogButton(activity, R.string.button_change);
        StartTest.waitUntil(() -> sent("Live2Token"));
        assertEquals("alice789", StandInAccounts.find("alice").password);
        assertFalse(StandInAccounts.find("alice").passwordChangeRequired);
    }
}

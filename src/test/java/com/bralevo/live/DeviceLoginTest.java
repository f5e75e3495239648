/*
 * Tests screen-lock login and the location gate end to end under Robolectric. Shadows give the app
 * a secure keyguard, or a granted location permission and a recent network fix. Screens starts,
 * restarts and follows activities, and LoginTest.live1Sent reads what the app sent to the Live1
 * server. The screen-lock tests store credentials in a first run and expect a later start to log
 * in once the confirm-credential intent is answered. The location test changes the country of
 * StandInServers.live1 between two starts.
 */
package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.utils.U;
import com.bralevo.live.webgame.WebgameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logging in with the device's screen lock (alternative login), and the country gate.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLoginTest {

    /** The device has a secure screen lock, so the app may confirm the user with it. */
    private static void secureScreenLock() {
        // Sets both the keyguard-secure flag and the device-secure flag, so either check the app
        // makes sees a secure lock.
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
    }

    /** The system's screen-lock confirmation the app asked for, answered as the user answers it. */
    private static void confirmScreenLock(Activity activity, int result) throws Exception {
        // Takes the next outgoing confirm-credential intent and returns the result to the activity
        // as the system screen would; the pump then lets the app react.
        Intent confirm = Screens.nextExternal(i -> KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL.equals(i.getAction()));
        shadowOf(activity).receiveResult(confirm, result, null);
        Screens.pump();
    }

    @Test
    public void theScreenLockSwitchFromTheLobbyLetsTheNextStartLogInWithTheScreenLock() throws Exception {
        secureScreenLock();
        Activity login = Screens.started();
        // The remember-me switch is turned on before the login, and after the login the lobby asks
        // whether to use the screen lock, which continue accepts.
        login.findViewById(R.id.remember_me_switch).performClick();
        Screens.logIn(login, "alice", "alice123");
        Activity lobby = Screens.follow(WebgameActivity.class);
        String prompt = lobby.getString(R.string.alternative_login_prompt);
        Screens.waitUntil(() -> Screens.dialogTexts(lobby).contains(prompt));
        Screens.clickDialogButton(lobby, R.string.button_continue);

        Activity next = Screens.restart();
        Screens.waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.INITIALIZED);
        EditText user = next.findViewById(R.id.usr_name_text);
        // The username field is cleared first, so that its later value can only come from the
        // screen-lock flow.
        user.setText("");
        assertEquals(View.VISIBLE, next.findViewById(R.id.alternative_login).getVisibility());
        next.findViewById(R.id.alternative_login).performClick();
        // A cancelled confirmation still fills in the stored username but does not log in; only
        // RESULT_OK leads to the lobby and a Login request carrying that user.
        confirmScreenLock(next, Activity.RESULT_CANCELED);
        assertEquals("alice", user.getText().toString());

        next.findViewById(R.id.alternative_login).performClick();
        confirmScreenLock(next, Activity.RESULT_OK);
        Screens.follow(WebgameActivity.class);
        assertEquals("alice", LoginTest.live1Sent("Login").get("user").getAsString());
    }

    @Test
    public void withBet365WebLoginTheFirstLoginKeepsTheCredentialsForTheNextStartsScreenLock() throws Exception {
        secureScreenLock();
        Activity login = Screens.startedWith("features.webLoginEnabled=true", "internal.webViewClientType=bet365");
        WebView page = login.findViewById(R.id.login_webview);
        // The web view client is handed a command URL carrying the username and password, as the
        // login page would send it; the app then asks for the screen lock, and OK completes the
        // login.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "htcmd:login?username=alice&password=alice123");
        Screens.pump();
        confirmScreenLock(login, Activity.RESULT_OK);
        Screens.follow(WebgameActivity.class);

        Activity next = Screens.restart();
        Screens.waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.INITIALIZED);
        // live1 is reset before the second start's confirmation, so that the Login checked
        // afterwards is not the first run's; no click is needed, as the start itself asks for the
        // screen lock.
        StandInServers.live1.reset();
        confirmScreenLock(next, Activity.RESULT_OK);
        Screens.follow(WebgameActivity.class);
        assertEquals("alice", LoginTest.live1Sent("Login").get("user").getAsString());
    }

    @Test
    public void theLive1CountryDecidesWhetherTheLocationRestrictedLoginGoesOn() throws Exception {
        // Fine location is granted and a fresh network fix with 100 m accuracy is set as the last
        // known location, so the restricted start has a position to use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setTime(System.currentTimeMillis());
        here.setAccuracy(100);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        Activity login = Screens.startedWith("general.isLocationRestricted=true",
                "regulations.regulationsByLocationEnabled=true", "regulations.allowedCountries=[\"DE\"]");
        // The server's country is not in the allowed list, so login becomes not allowed; the
        // IP-info request carries the casino id, and the login attempt only shows the
        // location-denied dialog, with no Login sent.
        Screens.waitUntil(() -> !U.app().getLoginAllowed());
        assertEquals("winforfun88", LoginTest.live1Sent("GetIpInfoRequest").get("casino").getAsString());
        Screens.logIn(login, "alice", "alice123");
        String refused = login.getString(R.string.location_denied_text);
        Screens.waitUntil(() -> Screens.dialogTexts(login).contains(refused));
        assertNull(LoginTest.live1Sent("Login"));

        // Once the server reports DE, the next start's login goes through.
        StandInServers.live1.country = "DE";
        Activity next = Screens.restart();
        Screens.waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.INITIALIZED);
        Screens.logIn(next, "alice", "alice123");
        Screens.follow(WebgameActivity.class);
        assertTrue(LoginTest.live1Sent("Login") != null);
    }
}

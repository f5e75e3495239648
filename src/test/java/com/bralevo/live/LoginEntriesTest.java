/*
 * Exercises the login screen's links, which open in a WebViewDialog viewer, and the intents that
 * start that screen: a URL extra, a notification, a push-click broadcast, credential extras and a
 * credentials link. Every page lives under PAGES, the pages port of Live1StandIn. opened clicks a
 * link, reads the URL the viewer loaded and closes the viewer; goesTo feeds a URL to the viewer's
 * WebViewClient to act as navigation inside the page.
 */
package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.bralevo.live.c2dm.OLGcmOnClickReceiver;
import com.bralevo.live.stubs.Live1StandIn;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.ui.views.web.WebViewDialog;
import com.bralevo.live.utils.U;
import com.bralevo.live.webgame.WebgameActivity;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen's links (forgot, register, terms, AGCC) and the ways into it: a URL, a push
 * notice, a push click, credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginEntriesTest {

    /**
     * Base of every page URL checked here; the trailing slash lets paths append directly.
     */
    private static final String PAGES = "http://127.0.0.1:" + Live1StandIn.PAGES_PORT + "/";

    /** The page in the viewer goes to the URL. */
    private static void goesTo(WebViewDialog viewer, String url) throws Exception {
        // Calls the page's WebViewClient directly, as a link followed inside the page would, then
        // lets the app react.
        WebView page = Screens.webView(viewer.getWindow().getDecorView());
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        Screens.pump();
    }

    /** Clicks the login screen's link and returns the URL the viewer opens; then closes it. */
    private static String opened(Activity login, int link) throws Exception {
        login.findViewById(link).performClick();
        WebViewDialog viewer = Screens.viewer();
        String url = Screens.loaded(viewer.getWindow());
        // Closing the viewer lets the next link open a fresh one.
        viewer.findViewById(R.id.dialog_close_button).performClick();
        return url;
    }

    private static String userName(Activity login) {
        return ((EditText) login.findViewById(R.id.usr_name_text)).getText().toString();
    }

    @Test
    public void forgotRegisterTermsAndAgccOpenInTheViewer() throws Exception {
        // Turned on before the screen starts, so the agcc_logo link can be opened.
        U.config().features.showAlderneyLogo = true;
        Activity login = Screens.started();
        assertEquals(PAGES + "forgotPassword", opened(login, R.id.login_forgotten_password_btn));
        // Registration carries the configured success and back URLs as query values, each
        // percent-encoded by Uri.encode.
        assertEquals(PAGES + "registration?successUrl=" + Uri.encode(U.config().urls.registerSuccessUrl)
                + "&backUrl=" + Uri.encode(U.config().urls.registerBackUrl), opened(login, R.id.login_register_btn));
        assertEquals(PAGES + "terms", opened(login, R.id.login_terms_and_conditions));
        assertEquals(PAGES + "agcc", opened(login, R.id.agcc_logo));
    }

    @Test
    public void aRegistrationReachingTheSuccessUrlFillsTheUserName() throws Exception {
        Activity login = Screens.started();
        login.findViewById(R.id.login_register_btn).performClick();
        WebViewDialog registration = Screens.viewer();
        // Reaching the back URL closes the viewer and leaves the user name empty.
        goesTo(registration, U.config().urls.registerBackUrl);
        assertFalse(registration.isShowing());
        assertEquals("", userName(login));

        login.findViewById(R.id.login_register_btn).performClick();
        registration = Screens.viewer();
        // Reaching the success URL with a username parameter closes the viewer and copies that
        // name into the form.
        goesTo(registration, U.config().urls.registerSuccessUrl + "?username=carol");
        assertFalse(registration.isShowing());
        assertEquals("carol", userName(login));
    }

    @Test
    public void aUrlOpensInTheViewerWithoutTheAppsCookies() throws Exception {
        // A cookie set beforehand is gone once the URL has opened.
        CookieManager.getInstance().setCookie(PAGES, "session=alice");
        Screens.started(new Intent().putExtra("url", PAGES + "news"));
        assertEquals(PAGES + "news", Screens.loaded(Screens.viewer().getWindow()));
        assertNull(CookieManager.getInstance().getCookie(PAGES));
    }

    @Test
    public void aNoticeOfTypeTwoIsAToastAndAnyOtherADialog() throws Exception {
        // A notification_type of "2" shows the message as a toast.
        Screens.started(new Intent().putExtra("notification_message", "Table reopened").putExtra("notification_type", "2"));
        assertEquals("Table reopened", ShadowToast.getTextOfLatestToast());

        // With no type, the notice becomes a dialog with the title and the message on separate
        // lines.
        Activity login = Screens.launch(new Intent().putExtra("notification_message", "Service at 2am")
                .putExtra("notification_title", "Maintenance"));
        assertTrue(Screens.dialogTexts(login).contains("Maintenance\nService at 2am"));
    }

    @Test
    public void aPushClickOpensItsUrlOnTheNextLoginScreen() throws Exception {
        Activity lobby = Screens.inTheWebLobby();
        // The click arrives while the web lobby is up; its URL waits until logging out brings back
        // the login screen.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(), OLGcmOnClickReceiver.class)
                .putExtra("url", PAGES + "offer"));
        Screens.pageSends(lobby, "{\"name\":\"logout\"}");
        Screens.follow(LoginActivity.class);
        // The push's page opens half a second after the screen.
        Screens.pump();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof WebViewDialog));
        // Advancing the clock by 500 ms opens the viewer with the push's URL.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(PAGES + "offer", Screens.loaded(Screens.viewer().getWindow()));
    }

    @Test
    public void credentialsInTheIntentLogIn() throws Exception {
        // The app runs; another app opens the login screen with credentials.
        Screens.started();
        Screens.onWifi();
        Activity login = Screens.launch(new Intent().putExtra("Username", "alice").putExtra("Password", "alice123"));
        assertEquals("alice", userName(login));
        Screens.follow(WebgameActivity.class);
    }

    @Test
    public void aCredentialsLinkLogsIn() throws Exception {
        // The app runs; a link opens the login screen with credentials encoded as the linking app writes them.
        Screens.started();
        Screens.onWifi();
        // User name and password are joined by & and Base64-encoded URL-safe without line breaks;
        // the login screen decodes them into the form and the Live1 Login request.
        String temp = Base64.encodeToString("bob&bob456".getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        Activity login = Screens.launch(new Intent().setData(Uri.parse("bralevo://login?type=credentials&temp=" + temp)));
        assertEquals("bob", userName(login));
        Screens.follow(WebgameActivity.class);
        assertEquals("bob456", LoginTest.live1Sent("Login").get("password").getAsString());
    }
}

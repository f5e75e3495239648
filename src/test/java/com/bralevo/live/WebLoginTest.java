/*
 * With web login on, the launcher loads the login page from the local pages port into
 * R.id.login_webview. The test plays the page by calling that web view's WebViewClient, which it
 * gets through Robolectric's shadow: shouldOverrideUrlLoading with htcmd: URLs, onReceivedError
 * and onPageFinished. Results are read with LoginTest.live1Sent("Login"), the Login message sent
 * to live1, or null when none was sent. Config flags must be set through U.config() before
 * loginPage starts the screen. cookieLogin seeds cookies and then finishes the page load so the
 * app logs in from them.
 */
package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevo.live.config.enums.WebViewClientType;
import com.bralevo.live.stubs.Live1StandIn;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.utils.U;
import com.bralevo.live.webgame.WebgameActivity;
import com.example.xwalkmodule.webViewImplementations.XWalkWebView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Web login: the launcher shows the operator's login page (the test plays the page) and logs in
 * from what the page leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

    /**
     * The app adds its own query (lang, uuid, vendorId), so the tests compare loaded URLs by
     * prefix.
     */
    private static final String LOGIN_PAGE = "http://127.0.0.1:" + Live1StandIn.PAGES_PORT + "/login";

    /** The launcher with web login on, its login page loaded. */
    private static Activity loginPage() throws Exception {
        // Set before the launcher starts, which is when it chooses between web and native login.
        U.config().features.webLoginEnabled = true;
        Activity login = Screens.started();
        // The page loads asynchronously, and loaded returns null until something has been loaded.
        Screens.waitUntil(() -> Screens.loaded(login.getWindow()) != null);
        return login;
    }

    /** The page's part: it navigates or finishes loading through the login web view's client. */
    private static WebViewClient client(Activity login) {
        return Shadows.shadowOf((WebView) login.findViewById(R.id.login_webview)).getWebViewClient();
    }

    private static WebView page(Activity login) {
        return login.findViewById(R.id.login_webview);
    }

    @Test
    public void thePagesHtcmdLoginOpensTheWebLobby() throws Exception {
        Activity login = loginPage();
        Uri url = Uri.parse(Screens.loaded(login.getWindow()));
        assertTrue(url.toString().startsWith(LOGIN_PAGE + "?"));
        assertEquals(U.app().getLanguageManager().getAdjustedLanguage(), url.getQueryParameter("lang"));
        assertFalse(url.getQueryParameter("uuid").isEmpty());
        assertNotNull(url.getQueryParameter("vendorId"));

        // An htcmd:login URL carries the credentials as query parameters; the app logs in with
        // them and moves on to the web lobby.
        client(login).shouldOverrideUrlLoading(page(login), "htcmd:login?username=alice&password=alice123");
        Screens.follow(WebgameActivity.class);
        assertEquals("alice123", LoginTest.live1Sent("Login").get("password").getAsString());
    }

    @Test
    public void anHtcmdLoginSendsAPasswordWithAColonAsItIs() throws Exception {
        Activity login = loginPage();
        // The account's password is changed first so the login succeeds. The check is that the
        // part after the colon is not cut off.
        StandInAccounts.find("alice").password = "alice:123";
        client(login).shouldOverrideUrlLoading(page(login), "htcmd:login?username=alice&password=alice:123");
        Screens.follow(WebgameActivity.class);
        assertEquals("alice:123", LoginTest.live1Sent("Login").get("password").getAsString());
    }

    @Test
    public void anHtcmdLoginWithoutAPasswordShowsTheLoginErrorAndSendsNone() throws Exception {
        Activity login = loginPage();
        // An empty password shows the login error dialog, and no Login message reaches live1.
        client(login).shouldOverrideUrlLoading(page(login), "htcmd:login?username=alice&password=");
        assertTrue(Screens.dialogTexts(login).contains(login.getString(R.string.message_error_login_error)));
        assertEquals(null, LoginTest.live1Sent("Login"));
    }

    @Test
    public void aLoadErrorShowsTheRetryPageAndTryAgainAndHomeReload() throws Exception {
        // Set before start so the navigation panel has the home button, which the test assumes is
        // its first child.
        U.config().features.homeButtonEnabled = true;
        Activity login = loginPage();
        // Simulates a failed host lookup for the URL now loaded, which shows the not-loaded page
        // in place of the login page.
        client(login).onReceivedError(page(login), WebViewClient.ERROR_HOST_LOOKUP, "no host", Screens.loaded(login.getWindow()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.web_login_not_loaded_page).getVisibility());

        page(login).loadUrl("about:blank"); // the web view's own error page
        // Try again loads the login page once more and hides the retry page.
        login.findViewById(R.id.try_again).performClick();
        Screens.waitUntil(() -> Screens.loaded(login.getWindow()).startsWith(LOGIN_PAGE));
        assertEquals(View.GONE, login.findViewById(R.id.web_login_not_loaded_page).getVisibility());
        // Try again initializes the app anew; home shows the login page once that is done.
        Screens.waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.INITIALIZED);

        // The user has followed a link on the page; home goes back to the login page.
        page(login).loadUrl(LOGIN_PAGE.replace("login", "help"));
        ((ViewGroup) login.findViewById(R.id.navigation_panel)).getChildAt(0).performClick();
        // Home replaces the help page with the login page.
        assertTrue(Screens.loaded(login.getWindow()).startsWith(LOGIN_PAGE));
    }

    /**
     * Client type and cookie domain must be in the config before the screen starts. The cookies
     * are set on the given URL, and onPageFinished for that URL makes the app read them and log
     * in.
     */
    private static JsonObject cookieLogin(WebViewClientType type, String cookieUrl, String... cookies) throws Exception {
        U.config().internal.webViewClientType = type;
        U.config().internal.cookieDomain = cookieUrl;
        Activity login = loginPage();
        for (String cookie : cookies) {
            CookieManager.getInstance().setCookie(cookieUrl, cookie);
        }
        client(login).onPageFinished(page(login), cookieUrl);
        // The login runs after the page callback, so the test polls for the Login message.
        Screens.waitUntil(() -> LoginTest.live1Sent("Login") != null);
        return LoginTest.live1Sent("Login");
    }

    @Test
    public void ladbrokesCookiesLogInWithTheirUserAndToken() throws Exception {
        // The user is the middle field of PT_Login's value, with "|" encoded as %7C; LIL_Login's
        // value goes out as the password.
        JsonObject sent = cookieLogin(WebViewClientType.LADBROKES, LOGIN_PAGE, "PT_Login=x%7Calice%7Cy", "LIL_Login=tok-1");
        assertEquals("alice", sent.get("user").getAsString());
        assertEquals("tok-1", sent.get("password").getAsString());
    }

    @Test
    public void ppCookiesLogInWithTheirUserAndToken() throws Exception {
        // ac_prefs holds an encoded query in which xu carries the user; ac_tkn is sent as the
        // password, with loginType UMS_OXI.
        JsonObject sent = cookieLogin(WebViewClientType.PP, "http://127.0.0.1:47003", "ac_prefs=xu%3Dalice%26y", "ac_tkn=tok-2");
        assertEquals("alice", sent.get("user").getAsString());
        assertEquals("tok-2", sent.get("password").getAsString());
        assertEquals("UMS_OXI", sent.get("loginType").getAsString());
    }

    @Test
    public void withEmbeddedChromeTheLobbyRunsInTheCrosswalkView() throws Exception {
        // Set before start, so the lobby built after login hosts an XWalkWebView.
        U.config().features.embeddedChromeEnabled = true;
        Activity login = loginPage();
        client(login).shouldOverrideUrlLoading(page(login), "htcmd:login?username=alice&password=alice123");
        Activity lobby = Screens.follow(WebgameActivity.class);
        assertTrue(Screens.webView(lobby.getWindow().getDecorView()) instanceof XWalkWebView);
        Screens.pageSends(lobby, "{\"name\":\"clientReady\",\"id\":\"x\"}");
        // The page bridge still works in that view: clientReady gets a HANDSHAKE reply.
        assertTrue(Screens.loaded(lobby.getWindow()).contains("HANDSHAKE"));
    }
}

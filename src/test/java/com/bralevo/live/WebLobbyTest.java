/*
 * Covers the web lobby reached through Screens.inTheWebLobby. The test plays the page by sending
 * its JSON messages with Screens.pageSends, and reads the app's replies as the last URL
 * Screens.loaded reports, such as javascript:nativeToJsEvent(...) calls. menuItem searches the
 * view tree for a shown menu item by its text. clickMenu first opens the page's menu, because the
 * items are not shown while the menu is closed. The tests go through the handshake, the menu, the
 * cashier and its temp token, pages opened from links, and the two-step exit.
 */
package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bralevo.live.proto.user.GetTemporaryTokenRequest;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.views.MenuItemView;
import com.bralevo.live.ui.views.web.CoralWebViewDialog;
import com.bralevo.live.ui.views.web.WebViewDialog;
import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The web lobby after login: the page's messages (the test plays the page), its menu, the cashier,
 * the pages it opens and the exit.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLobbyTest {

    /** The shown menu item with the text, or null. */
    private static MenuItemView menuItem(View view, int text) {
        // isShown makes items of a closed menu count as absent. contentEquals compares the
        // resource string with getText's CharSequence.
        if (view instanceof MenuItemView && view.isShown()
                && view.getContext().getString(text).contentEquals(((TextView) view.findViewById(R.id.menu_item_text)).getText())) {
            return (MenuItemView) view;
        }
        // Depth-first search in child order; the first shown match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MenuItemView found = menuItem(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickMenu(Activity lobby, int text) throws Exception {
        Screens.pageSends(lobby, "{\"name\":\"openLobbyMenu\",\"visible\":true}");
        // The item must exist once the menu is open, or performClick is called on null.
        menuItem(lobby.getWindow().getDecorView(), text).performClick();
        Screens.pump();
    }

    @Test
    public void thePageGetsTheHandshakeAndItsMenuShowsDepositAndExit() throws Exception {
        Activity lobby = Screens.inTheWebLobby();
        // The HANDSHAKE reply echoes the page's id, page-7, and lists the two capabilities the app
        // claims.
        Screens.pageSends(lobby, "{\"name\":\"clientReady\",\"id\":\"page-7\"}");
        assertEquals("javascript:nativeToJsEvent({\"id\":\"page-7\",\"capabilities\":{\"overrideLobbyMenu\":true,"
                + "\"logoutOnHome\":true},\"name\":\"HANDSHAKE\"});void(0);", Screens.loaded(lobby.getWindow()));

        View decor = lobby.getWindow().getDecorView();
        // Before any openLobbyMenu message, the deposit item is not shown.
        assertEquals(null, menuItem(decor, R.string.menu_deposit));
        Screens.pageSends(lobby, "{\"name\":\"openLobbyMenu\",\"visible\":true}");
        assertNotNull(menuItem(decor, R.string.menu_deposit));
        assertNotNull(menuItem(decor, R.string.menu_exit));
        // visible:false hides the menu again, so the exit item is no longer found.
        Screens.pageSends(lobby, "{\"name\":\"openLobbyMenu\",\"visible\":false}");
        assertEquals(null, menuItem(decor, R.string.menu_exit));
    }

    @Test
    public void depositOpensTheCashierWithTheUsersValuesAndATempToken() throws Exception {
        Activity lobby = Screens.inTheWebLobby();
        clickMenu(lobby, R.string.menu_deposit);
        WebViewDialog cashier = Screens.viewer();
        Uri url = Uri.parse(Screens.loaded(cashier.getWindow()));
        assertEquals("/cashier", url.getPath());
        assertEquals("alice", url.getQueryParameter("username"));
        // Only the hash's length, 64 characters, is checked; its value is not recomputed here.
        assertEquals(64, url.getQueryParameter("userIdHash").length());
        // Mapping the token back to the account shows it was issued for this player.
        assertEquals(StandInAccounts.find("alice"), StandInAccounts.playerOf(url.getQueryParameter("token")));
        // The temp token was requested over live1 as a TempToken message of type
        // CASHIER_SHORT_ONE_TIME.
        assertTrue(StandInServers.live1.received().stream().anyMatch(sent -> "TempToken".equals(sent.get("type").getAsString())
                && "CASHIER_SHORT_ONE_TIME".equals(sent.get("tokenType").getAsString())));
        cashier.findViewById(R.id.dialog_close_button).performClick();
        assertFalse(cashier.isShowing());

        // The page's own cashier link opens it the same way.
        Screens.pageSends(lobby, "{\"name\":\"openUrl\",\"type\":\"Cashier\",\"url\":\"\"}");
        assertEquals("/cashier", Uri.parse(Screens.loaded(Screens.viewer().getWindow())).getPath());
    }

    @Test
    public void thePagesLinkOpensTheDecodedPageWhichAnSslErrorRefusedCloses() throws Exception {
        Activity lobby = Screens.inTheWebLobby();
        // The url arrives percent-encoded, and the loaded URL below is its decoded form.
        Screens.pageSends(lobby, "{\"name\":\"openUrl\",\"type\":\"Promotion\",\"url\":\"http%3A%2F%2F127.0.0.1%3A47003%2Fpromo%3Fid%3D7\"}");
        WebViewDialog page = Screens.viewer();
        WebView view = Screens.webView(page.getWindow().getDecorView());
        assertEquals("http://127.0.0.1:47003/promo?id=7", Screens.loaded(page.getWindow()));
        // The lobby gives no register success or back URL: following a link keeps the page open.
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        // false means the web view follows the link itself, and the dialog stays open.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://127.0.0.1:47003/promo?id=8"));
        Screens.pump();
        assertTrue(page.isShowing());

        // Reports an SSL error with a fresh handler and no error object; the app answers with a
        // confirmation dialog on the lobby.
        client.onReceivedSslError(view, new SslErrorHandler(), null);
        Screens.clickDialogButton(lobby, R.string.button_cancel);
        // Cancel leaves the page showing; only OK closes it.
        assertTrue(page.isShowing());
        Screens.clickDialogButton(lobby, R.string.button_ok);
        assertFalse(page.isShowing());
    }

    @Test
    public void aTokenPlaceholderWithASystemIdIsFilledWithALive2Token() throws Exception {
        Activity lobby = Screens.inTheWebLobby();
        // The live2 count before the message limits the search to requests this link caused.
        int before = StandInServers.live2.received().size();
        // The placeholder names a service type and a system id; the app replaces it in the URL
        // with a live2 token for the player.
        Screens.pageSends(lobby, "{\"name\":\"openUrl\",\"type\":\"Game\",\"url\":\"http://127.0.0.1:47003/game?t=[tempToken:GAMEPLAY:7]\"}");
        Uri url = Uri.parse(Screens.loaded(Screens.viewer().getWindow()));
        assertEquals(StandInAccounts.find("alice"), StandInAccounts.playerOf(url.getQueryParameter("t")));
        // Takes the first GetTemporaryTokenRequest sent after the link; get() throws if there is
        // none.
        GetTemporaryTokenRequest sent = (GetTemporaryTokenRequest) StandInServers.live2.received()
                .subList(before, StandInServers.live2.received().size()).stream()
                .filter(m -> m instanceof GetTemporaryTokenRequest).findFirst().get();
        assertEquals(Integer.valueOf(7), sent.systemId);
        assertEquals("GAMEPLAY", sent.serviceType);
    }

    @Test
    public void exitAsksAndClosesThePageWhichEndsTheScreen() throws Exception {
        Activity lobby = Screens.inTheWebLobby();
        // Kept so the test can check that answering No loads nothing new into the page.
        String before = Screens.loaded(lobby.getWindow());
        Screens.back();
        assertTrue(Screens.dialogTexts(lobby).contains(lobby.getString(R.string.message_quit_dialog)));
        Screens.clickDialogButton(lobby, R.string.button_no);
        assertFalse(Screens.dialogTexts(lobby).contains(lobby.getString(R.string.message_quit_dialog)));
        assertEquals(before, Screens.loaded(lobby.getWindow()));

        clickMenu(lobby, R.string.menu_exit);
        Screens.clickDialogButton(lobby, R.string.button_exit);
        // The page is asked to close, not to close immediately, and the screen stays open until
        // the page answers.
        assertEquals("javascript:nativeToJsEvent({\"name\":\"CLOSE\",\"immediately\":false});void(0);", Screens.loaded(lobby.getWindow()));
        assertFalse(lobby.isFinishing());
        // Only the page's onClosed with closeGame true finishes the activity.
        Screens.pageSends(lobby, "{\"name\":\"onClosed\",\"closeGame\":true}");
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void aBrowserLinkGoesToTheBrowserAndTheGciSdkViewerShowsTheRest() throws Exception {
        // Set before the lobby opens, so the page viewer it creates is the GCI SDK one.
        U.config().integration.enableGciSdk = true;
        Activity lobby = Screens.inTheWebLobby();
        Screens.pageSends(lobby, "{\"name\":\"openUrl\",\"type\":\"Promotion\",\"url\":\"http://127.0.0.1:47003/promo?openInBrowser=1\"}");
        // The openInBrowser=1 query sends the link out as an ACTION_VIEW intent instead of a
        // viewer.
        Intent browser = Screens.nextExternal(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("http://127.0.0.1:47003/promo?openInBrowser=1", browser.getDataString());

        Screens.pageSends(lobby, "{\"name\":\"openUrl\",\"type\":\"Promotion\",\"url\":\"http://127.0.0.1:47003/promo\"}");
        WebViewDialog page = Screens.viewer();
        // Without that query, the same link type opens in a CoralWebViewDialog.
        assertTrue(page instanceof CoralWebViewDialog);
        assertEquals("http://127.0.0.1:47003/promo", Screens.loaded(page.getWindow()));
    }
}

package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.webgame.WebgameActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebSettings;

/**
 * The web lobby reports a system WebView too old for it (before Chrome 49) to the log collector.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteLoggingTest {

    private static void openTheWebLobby() throws Exception {
        Activity login = Screens.started();
        Screens.logIn(login, "alice", "alice123");
        Screens.follow(WebgameActivity.class);
    }

    @Test
    public void theWebLobbyOnAnOldWebViewPostsOneRecord() throws Exception {
        openTheWebLobby();
        Screens.waitUntil(() -> !StandInServers.http.received("/collector/log").isEmpty());
        // The pause lets any second record arrive, so the count of one below is exact rather than
        // just the first to come in.
        Thread.sleep(300);
        // The broader /collector/ path counts posts to any collector path, not only
        // /collector/log.
        assertEquals(1, StandInServers.http.received("/collector/").size());
        JsonObject record = JsonParser.parseString(StandInServers.http.received("/collector/log").get(0).bodyText()).getAsJsonObject();
        assertEquals("android system webView is not found", record.get("message").getAsString());
        assertEquals("winforfun88", record.get("casino_name").getAsString());
        assertEquals("20.3.3.4", record.get("build_number").getAsString());
        assertTrue(record.has("user_agent"));
    }

    @Test
    public void onChrome60TheLobbyPostsNothing() throws Exception {
        // Chrome 60 is past the Chrome 49 limit, so the lobby has nothing to report.
        ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Linux; Android 8.0.0) AppleWebKit/537.36"
                + " (KHTML, like Gecko) Chrome/60.0.3112.107 Mobile Safari/537.36");
        openTheWebLobby();
        // No post is awaited here; the pause and pump give a post time to arrive before the count
        // of zero is checked.
        Thread.sleep(500);
        Screens.pump();
        assertEquals(0, StandInServers.http.received("/collector/").size());
    }
}

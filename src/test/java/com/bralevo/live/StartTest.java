package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the manifest's launcher activity as Android would and saves the screen as
 * target/screens/login.png; after login, the native lobby's screen as target/screens/lobby.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsToTheLoginForm() throws Exception {
        Activity activity = Screens.started();
        assertEquals("com.bralevo.live.ui.activity.LoginActivity", activity.getClass().getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());
        assertTrue(Screens.screenshot(activity, "login").length() > 0);
    }

    /** The window has the picture's size, so the picture shows the lobby as it laid itself out. */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void afterLoginTheNativeLobbyOpens() throws Exception {
        Activity lobby = LobbyTest.openLobby("alice", "alice123");
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.lobby_categories).getVisibility());
        assertTrue(Screens.screenshot(lobby, "lobby").length() > 0);
    }

    @Test
    public void withNoServerTheStartEndsInTheConnectionError() throws Exception {
        StandInServers.stop();
        Activity activity = Screens.launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());
        Screens.waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.ERROR);
        assertTrue(Screens.dialogTexts(activity).contains(activity.getString(R.string.message_error_initialzing_session)));
    }
}

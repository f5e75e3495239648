package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.U;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Live1 error whose messageId starts with "rg" is a responsible-gaming notice, shown in its own
 * dialog: with the logout behaviour its button logs out, otherwise it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponsibleGamingTest {

    @Test
    public void aLimitThatEndsTheSessionLogsOutFromItsNotice() throws Exception {
        Activity activity = Screens.started();
        // The limit is set on the account before logging in, so the notice arrives with that
        // session.
        StandInAccounts.find("alice").rgLimit = "You have reached your daily session limit.";
        Screens.logIn(activity, "alice", "alice123");
        Screens.waitUntil(() -> Screens.dialogTexts(activity).contains("You have reached your daily session limit."));

        Screens.clickDialogButton(activity, R.string.button_logout);
        // Waiting for the Logout request orders the checks after it: the dialog is gone, the login
        // button shows again and the app holds no login.
        Screens.waitUntil(() -> LoginTest.live1Sent("Logout") != null);
        assertFalse(Screens.dialogTexts(activity).contains("daily session limit"));
        assertTrue(Screens.top() instanceof LoginActivity);
        assertEquals(View.VISIBLE, Screens.top().findViewById(R.id.login_btn).getVisibility());
        assertFalse(U.app().isLoggedIn());
    }

    @Test
    public void aNoticeWithoutLogoutOnlyCloses() throws Exception {
        Activity activity = Screens.started();
        JsonObject notice = new JsonObject();
        notice.addProperty("type", "Error");
        notice.addProperty("errorCode", 7002);
        // errorParams is a flat list of name and value pairs: messageId with rgRealityCheck, then
        // message with the text the dialog shows.
        JsonArray params = new JsonArray();
        params.add("messageId");
        params.add("rgRealityCheck");
        params.add("message");
        params.add("You have been playing for an hour.");
        notice.add("errorParams", params);
        StandInServers.live1.push(notice);
        Screens.waitUntil(() -> Screens.dialogTexts(activity).contains("You have been playing for an hour."));

        Screens.clickDialogButton(activity, R.string.button_close);
        assertFalse(Screens.dialogTexts(activity).contains("playing for an hour"));
        // The pause gives a Logout request time to be sent, so the null below means none was.
        Thread.sleep(200);
        assertNull(LoginTest.live1Sent("Logout"));
        assertNotNull(Screens.top());
    }
}

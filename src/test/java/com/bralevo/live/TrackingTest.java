/*
 * Checks that a flavour with analytics, trackers and push switched on reports the session's events
 * to each of them and registers the device and player with the push service. The Settings shadow
 * replaces the config text, and LazyApplication creates the app only when a test first touches it,
 * after the local servers are running. Helpers read what those servers recorded: pixel requests as
 * Uris and push bodies as JSON objects. AppsFlyerLib's tracked events are read from a given
 * offset. Each test drives the screens through Screens and polls with waitUntil, because tracking
 * requests arrive asynchronously.
 */
package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.bralevo.live.config.ConfigSettings;
import com.bralevo.live.config.Parser;
import com.bralevo.live.stubs.HttpStandIn;
import com.bralevo.live.stubs.StandInAccounts;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.ui.views.MenuItemView;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.webgame.WebgameActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobileapptracker.MobileAppTracker;
import com.pribelix.android.sdk.OlAndroidLibrary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The trackers and the push service of a flavour that has them on, from the start: the app is
 * created after the stand-ins, as a process starts on a device whose hosts are up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrackingTest.Settings.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrackingTest {

    @Implements(Parser.class)
    public static class Settings extends ConfigSettings {
        @Override
        protected String settings() {
            // The ezPushAppCode value set here is the one the push test expects back as
            // _id.appCode in the registerDevice body.
            return "{\"integration\": {\"enablePTAnalytics\": true, \"hasoffersAdvertiserId\": \"1207\","
                    + " \"hasoffersKey\": \"hk-1207\", \"appsflyerKey\": \"af-1207\", \"appsflyerType\": \"generic\","
                    + " \"pribeLixAppKey\": \"pl-1207\", \"ezPushEnabled\": true, \"ezPushAppCode\": \"wff88\"}}";
        }
    }

    /** The analytics pixel's requests so far, each as its query parameters. */
    private static List<Uri> pixels() {
        List<Uri> pixels = new ArrayList<>();
        // The prefix ends in "?", so only pixel requests that carry a query string match.
        for (HttpStandIn.Request request : StandInServers.http.received("/analytics/pixel?")) {
            pixels.add(Uri.parse(request.uri));
        }
        return pixels;
    }

    /**
     * Names come in the same order as pixels(), so an index found here picks the matching Uri from
     * pixels(). A pixel without an event parameter adds null.
     */
    private static List<String> pixelEvents() {
        List<String> events = new ArrayList<>();
        for (Uri pixel : pixels()) {
            events.add(pixel.getQueryParameter("event"));
        }
        return events;
    }

    /** The bodies the push service got on the path, oldest first. */
    private static List<JsonObject> push(String path) {
        List<JsonObject> bodies = new ArrayList<>();
        for (HttpStandIn.Request request : StandInServers.http.received("/push/" + path)) {
            // Each body must be a JSON object; Gson's getAsJsonObject throws on anything else.
            bodies.add(JsonParser.parseString(request.bodyText()).getAsJsonObject());
        }
        return bodies;
    }

    /**
     * Skips the first `from` events so a test sees only what was tracked after it took a count. A
     * `from` larger than the list size makes subList throw.
     */
    private static List<Object> appsFlyerEvents(int from) {
        List<Object> names = new ArrayList<>();
        List<Map<String, Object>> events = AppsFlyerLib.getInstance().trackedEvents();
        for (Map<String, Object> event : events.subList(from, events.size())) {
            names.add(event.get("eventName"));
        }
        return names;
    }

    private static void clickMenuItem(Activity activity, int text) throws Exception {
        ArrayList<View> items = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(items, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Walks up from the first view showing the text until it reaches a MenuItemView, because
        // the match is the label inside the item and not the clickable item. If nothing matched,
        // items.get(0) throws.
        for (View view = items.get(0); view != null; view = (View) view.getParent()) {
            if (view instanceof MenuItemView) {
                view.performClick();
                // Lets the click's work run before the caller checks its effects.
                Screens.pump();
                return;
            }
        }
        throw new AssertionError("no menu item " + activity.getString(text));
    }

    @Test
    public void theSessionsEventsReachEachTracker() throws Exception {
        Activity login = Screens.started();
        // The count taken before login excludes launch-time events from the exact comparison
        // further on.
        int appsFlyerSeen = AppsFlyerLib.getInstance().trackedEvents().size();
        Screens.logIn(login, "alice", "alice123");
        Activity lobby = Screens.follow(WebgameActivity.class);
        Screens.pageSends(lobby, "{\"name\":\"openLobbyMenu\",\"visible\":true}");
        clickMenuItem(lobby, R.string.menu_deposit);
        Screens.pageSends(lobby, "{\"name\":\"logout\"}");
        Screens.follow(LoginActivity.class);
        // Logout is the session's last step, so the test polls until its pixel has arrived before
        // reading the list.
        Screens.waitUntil(() -> pixelEvents().contains("Logout success"));

        List<String> events = pixelEvents();
        // A single launch event shows the app was created once, even across the screens this
        // session opened.
        assertEquals(events.toString(), 1, events.stream().filter("Application launched"::equals).count());
        assertTrue(events.toString(), events.containsAll(List.of("Tap login", "Login success", "on_sign_in", "login", "Tap cashier")));
        // Uses the index alignment between pixelEvents() and pixels() to get the cashier tap's own
        // query.
        Uri cashier = pixels().get(events.indexOf("Tap cashier"));
        assertEquals("winforfun88", cashier.getQueryParameter("brand"));
        assertEquals("Live", cashier.getQueryParameter("ctype"));
        assertEquals("mobile", cashier.getQueryParameter("cplat"));
        assertEquals("Real", cashier.getQueryParameter("mode"));
        assertEquals("LiveCasinoAndroid", cashier.getQueryParameter("label"));
        assertEquals("alice", cashier.getQueryParameter("user"));
        assertEquals("User", cashier.getQueryParameter("category"));
        // The parameter name contains a space, which the encoded query writes as "+", so the raw
        // string is searched.
        assertTrue(pixels().get(events.indexOf("login")).toString().contains("&User+name=alice"));

        // An exact list: the tracker got only these two events after login started, in this order.
        assertEquals(List.of("Login success", "Tap cashier"), appsFlyerEvents(appsFlyerSeen));
        List<String[]> pribeLix = OlAndroidLibrary.getInstance(lobby).appEvents();
        // The newest app event must be Login, and its second field must be JSON carrying USERNAME.
        assertEquals("Login", pribeLix.get(pribeLix.size() - 1)[0]);
        assertEquals("alice", new org.json.JSONObject(pribeLix.get(pribeLix.size() - 1)[1]).getString("USERNAME"));
        assertEquals("alice", OlAndroidLibrary.getInstance(lobby).getTrackingID());
        assertTrue(MobileAppTracker.getInstance().measured().contains("session"));
        // The first start is counted once: the next start is not a first launch.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(lobby).getBoolean("com.bralevo.prefs.applicationFirstRun", false));
    }

    @Test
    public void aRefusedLoginIsTrackedOnceAsALoginError() throws Exception {
        Activity login = Screens.started();
        // The refusal set on the account makes the live2 login fail for this player.
        StandInAccounts.find("bob").live2Refusal = "Your account is under review";
        Screens.logIn(login, "bob", "bob456");
        Screens.waitUntil(() -> pixelEvents().contains("failed_login"));
        // Gives any duplicate error pixel time to arrive, so that the counts of one below are
        // meaningful.
        Thread.sleep(300);
        List<String> events = pixelEvents();
        assertEquals(events.toString(), 1, events.stream().filter("Login error"::equals).count());
        assertEquals(events.toString(), 1, events.stream().filter("failed_login"::equals).count());
        assertTrue(events.toString(), !events.contains("Login success"));
    }

    @Test
    public void thePushServiceFollowsTheDeviceAndThePlayer() throws Exception {
        Activity login = Screens.started();
        // Registration is expected without any login, from app start alone.
        Screens.waitUntil(() -> !push("registerDevice").isEmpty());
        JsonObject device = push("registerDevice").get(0);
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), device.get("pushToken").getAsString());
        assertEquals("2", device.get("platform").getAsString());
        // The device is keyed by the app's own device UID together with the configured app code.
        assertEquals(Utils.getDeviceUID(), device.getAsJsonObject("_id").get("uid").getAsString());
        assertEquals("wff88", device.getAsJsonObject("_id").get("appCode").getAsString());

        Screens.logIn(login, "alice", "alice123");
        Screens.follow(WebgameActivity.class);
        // Both calls follow login, and either may arrive first, so the test waits for the pair.
        Screens.waitUntil(() -> !push("updateTags").isEmpty() && !push("updateUserId").isEmpty());
        assertEquals("alice", push("updateUserId").get(0).get("userId").getAsString());
        boolean tagged = false;
        for (JsonElement tag : push("updateTags").get(0).getAsJsonArray("tags")) {
            // The OR-accumulation passes if any tag in the array is username=alice, wherever it
            // appears.
            tagged |= "username".equals(tag.getAsJsonObject().get("name").getAsString())
                    && "alice".equals(tag.getAsJsonObject().get("value").getAsString());
        }
        assertTrue(tagged);
        assertEquals(U.app().getLoginState(), CommonApplication.LoginState.LOGGED_IN);
    }
}

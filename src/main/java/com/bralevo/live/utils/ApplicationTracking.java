/*
 * Sends the app's analytics events to a fixed set of tracker wrappers. Each event is a shared
 * constant with a display name, a numeric id and an ordered list of parameter keys. The typed
 * track overloads pair each key's label with the matching value's toString in that order, then
 * hand the event and the pairs to every tracker in registration order. The static initializer
 * fills the tracker list once, after all constants are created, and the nested enums supply the
 * display strings sent as values.
 */
package com.bralevo.live.utils;

import android.text.TextUtils;

import com.bralevo.live.R;
import com.bralevo.live.analytics.AppsflyerWrapper;
import com.bralevo.live.analytics.EventtrackingAshx;
import com.bralevo.live.analytics.FacebookTrackerWrapper;
import com.bralevo.live.analytics.FirebaseAnalyticsWrapper;
import com.bralevo.live.analytics.HasOffersTrackerWrapper;
import com.bralevo.live.analytics.PribeLixWrapper;
import com.bralevo.live.analytics.PTAnalyticsTrackerWrapper;
import com.bralevo.live.analytics.TrackerWrapper;
import com.bralevo.live.utils.web.WebViewerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ApplicationTracking {

    /**
     * Shared by all calls and filled only by the static block below. doTrack walks it in insertion
     * order, so the order of the add calls is the order in which trackers see each event.
     */
    private static List<TrackerWrapper> trackers = new ArrayList<>();

    /**
     * The subclass constructors fill keys, and its order decides which track argument goes with
     * which label: the first value pairs with keys.get(0), and so on.
     */
    public static abstract class Event {
        public final List<Key> keys = new ArrayList<>();
        /**
         * toString returns only this name, so logging an event prints this text and not its id.
         */
        public final String eventName;
        public final int id;

        protected Event(String eventName, int id) {
            this.eventName = eventName;
            this.id = id;
        }

        @Override
        public String toString() {
            return eventName;
        }
    }

    /**
     * Carries no keys and has a protected constructor, so these events are created here, in
     * subclasses or in the same package; track sends them with an empty parameter list.
     */
    public static class Event0 extends Event {
        protected Event0(String eventName, int id) {
            super( eventName, id );
        }
    }

    /**
     * The type parameter only bounds the constructor argument. The track overloads accept any
     * Event1 whatever its type argument, so it adds no check on the values passed.
     */
    public static class Event1<T extends Key> extends Event {
        public Event1(String eventName, int id, T k1) {
            super( eventName, id );
            keys.add( k1 );
        }
    }

    public static class Event2<T1 extends Key, T2 extends Key> extends Event {
        public Event2(String eventName, int id, T1 k1, T2 k2) {
            super( eventName, id );
            keys.add( k1 );
            keys.add( k2 );
        }
    }

    public static class Event3<T1 extends Key, T2 extends Key, T3 extends Key> extends Event {
        public Event3(String eventName, int id, T1 k1, T2 k2, T3 k3) {
            super( eventName, id );
            keys.add( k1 );
            keys.add( k2 );
            keys.add( k3 );
        }
    }

    /**
     * The private constructor means only the outer class can create keys, so the constants below
     * are the full set of parameter labels a tracker can receive.
     */
    public static class Key {
        public final String key;

        private Key(String key) {
            this.key = key;
        }
    }

    //Value generics
    public static final Key TABLE_NAME = new Key("Table name");
    public static final Key USER_NAME = new Key("User name");
    /**
     * Amounts are sent under the label "value", not "Amount", so trackers see that parameter name
     * for every tip, chip and bet amount.
     */
    public static final Key AMOUNT = new Key("value");

    public static final Key GAME_TYPE = new Key("Game type");
    public static final Key RESULT = new Key("Result");

    //Events Misc
    public static final Key STREAM_NAME = new Key("Stream name");
    public static final Key GAME_CATEGORY = new Key("Game category");
    public static final Key BET_LIMIT = new Key("Bet limit");
    public static final Key SCORECARD_NAME = new Key("Scorecard name");
    public static final Key BET_NAME = new Key("Bet name");
    public static final Key UP_DOWN = new Key("Up/Down");
    /**
     * Paired with OnOff values, so the parameter reads Status = On or Off when callers pass an
     * OnOff.
     */
    public static final Key ON_OFF = new Key("Status");
    public static final Key ORIENTATION = new Key("Orientation");
    public static final Key TEXT = new Key("Text");
    public static final Key URL = new Key("Url");
    public static final Key LOBBY_TYPE = new Key("Lobby type");
    public static final Key LIMITS = new Key("Limits");
    public static final Key SORT_ORDER = new Key("Sort order");
    public static final Key FILTER_SORT_NAME = new Key("Filter sort type");

    //General
    public static final Event0 APPLICATION_FIRST_LAUNCH = new Event0("Application first launch", 101);
    public static final Event0 APPLICATION_LAUNCH = new Event0("Application launched", 102);
    public static final Event0 SHOW_INTRO = new Event0("Show intro", 103);
    public static final Event0 TAP_SKIP_INTRO = new Event0("Skip intro", 104);
    public static final Event1<Key> ORIENTATION_CHANGE = new Event1<Key>("Orientation change", 105, ORIENTATION);
    public static final Event1<Key> GENERAL_ERROR = new Event1<Key>("General error", 106, TEXT);
    public static final Event1<Key> NETWORK_ERROR = new Event1<Key>("Network error", 107, TEXT);

    /**
     * These lower-case names use their own small ids from 1 to 14, and none of them carries
     * parameters.
     */
    public static final Event0 GAME_PLAYED_FOR_REAL = new Event0("game_played_for_real", 1);
    public static final Event0 ON_SIGN_IN = new Event0("on_sign_in", 2);
    public static final Event0 ON_SIGN_IN_UNIQUE = new Event0("on_sign_in_unique", 3);
    public static final Event0 FAILED_LOGIN = new Event0("failed_login", 4);
    public static final Event0 BET_PLACED = new Event0("bet_placed", 5);
    public static final Event0 REGISTRATION_OPENED = new Event0("registration_opened", 6);
    public static final Event0 ON_SIGN_IN_UP = new Event0("on_sign_in_up", 7);
    public static final Event0 ON_APP_LAUNCH = new Event0("on_app_launch", 8);
    public static final Event0 ON_APP_LOAD = new Event0("on_app_load", 9);
    public static final Event0 GAME_SEARCH = new Event0("game_search", 10);
    public static final Event0 GAME_START_PLAY_FOR_FUN = new Event0("game_start_play_for_fun", 11);
    public static final Event0 LOGOUT = new Event0("logout", 12);
    public static final Event0 PROMOTIONS_OPENED = new Event0("promotions_opened", 13);
    public static final Event0 DEPOSIT_OPENED = new Event0("deposit_opened", 14);
    /**
     * Each of these four sends the user name as its only parameter; their ids do not follow the
     * numbering of the other groups.
     */
    public static final Event1<Key> REGISTER = new Event1<>("signup", 65, USER_NAME);
    public static final Event1<Key> LOGIN = new Event1<>("login", 17, USER_NAME);
    public static final Event1<Key> FIRST_DEPOSIT = new Event1<>("first-deposit", 71, USER_NAME);
    public static final Event1<Key> MADE_DEPOSTI = new Event1<>("deposits", 21547, USER_NAME);

    //Registration
    public static final Event0 TAP_LOGIN = new Event0("Tap login", 201);
    public static final Event0 LOGIN_SUCCESS = new Event0("Login success", 202);
    public static final Event0 LOGIN_ERROR = new Event0("Login error", 203);
    public static final Event0 TAP_REGISTER = new Event0("Tap register", 204);
    /**
     * Unlike LOGIN_SUCCESS, this event carries the user name under the User name label.
     */
    public static final Event1<Key> REGISTRATION_SUCCESS = new Event1<>("Registration success", 205, USER_NAME);
    public static final Event1<Key> TAP_CASHIER = new Event1<>("Tap cashier", 206, TABLE_NAME);
    public static final Event0 CLOSE_CASHIER = new Event0("Close cashier", 207);
    public static final Event0 DEPOSIT_SUCCESS = new Event0("Deposit success", 208);
    public static final Event0 TAP_LOGOUT = new Event0("Tap logout", 209);
    public static final Event0 LOGOUT_SUCCESS = new Event0("Logout success", 210);

    //Static image
    public static final Event1<Key> STATIC_IMAGE_DISPLAY = new Event1<>("Static image display", 301, URL);

    //Lobby
    public static final Event2<Key, Key> TAP_CATEGORY = new Event2<>("Tap category", 302, GAME_CATEGORY, LOBBY_TYPE);
    /**
     * Arguments follow key order. For example, track(TAP_SUBCATEGORY, "Roulette", "Auto",
     * LobbyType.FLOATING) sends (Game category, Roulette), (Game type, Auto), (Lobby type,
     * Floating).
     */
    public static final Event3<Key, Key, Key> TAP_SUBCATEGORY = new Event3<>("Tap subcategory", 303, GAME_CATEGORY, GAME_TYPE, LOBBY_TYPE);
    public static final Event2<Key, Key> BACK_TO_CATEGORY = new Event2<>("Back to category", 304, GAME_CATEGORY, LOBBY_TYPE);
    public static final Event2<Key, Key> BET_LIMIT_CHANGE = new Event2<>("Bet limit change", 305, LIMITS, LOBBY_TYPE);
    public static final Event3<Key, Key, Key> TAP_ORDER = new Event3<>("Tap order", 306, GAME_CATEGORY, SORT_ORDER, LOBBY_TYPE);
    public static final Event1<Key> TAP_FILTER = new Event1<>("Tap filter", 307, LOBBY_TYPE);
    public static final Event1<Key> TAP_NETWORK = new Event1<>("Tap network", 308, LOBBY_TYPE);
    /**
     * The middle value uses the Status label, so passing OnOff.get(showFull) sends Status = On or
     * Off.
     */
    public static final Event3<Key, Key, Key> TAP_FULL_TABLES = new Event3<>("Tap full tables", 309, GAME_CATEGORY, ON_OFF, LOBBY_TYPE);
    public static final Event2<Key, Key> TAP_ROOM = new Event2<>("Tap room", 310, TEXT, LOBBY_TYPE);
    public static final Event1<Key> TAP_PROMO = new Event1<>("Promo button tap", 311, LOBBY_TYPE);
    public static final Event1<Key> FLOATING_LOBBY_GO_TO_LOBBY = new Event1<>("Open categories lobby", 312, TABLE_NAME);
    public static final Event1<Key> FLOATING_LOBBY_CLOSE = new Event1<>("Close floating lobby", 313, TABLE_NAME);

    public static final Event3<Key, Key, Key> TAP_TABLE = new Event3<>("Tap table", 314, GAME_CATEGORY, TABLE_NAME, LOBBY_TYPE);
    public static final Event3<Key, Key, Key> TAP_FILTER_CHANGE = new Event3<>("Tap filter change", 315, GAME_CATEGORY, FILTER_SORT_NAME, LOBBY_TYPE);

    public static final Event1<Key> GAME_LOADED = new Event1<>("Game loaded",401, TABLE_NAME);
    public static final Event1<Key> VIDEO_ERROR = new Event1<>("Video error",402, TABLE_NAME);
    public static final Event2<Key, Key> TIP = new Event2<Key, Key>("Tip dealer",403, TABLE_NAME, AMOUNT);
    public static final Event1<Key> TAP_CHAT = new Event1<>("Live chat",404, TABLE_NAME);
    public static final Event1<Key> STREAM_STARTED = new Event1<>("Stream started",405, STREAM_NAME);
    public static final Event0 OPEN_LIMITS_SLIDER = new Event0("Open limits slider",406);
    public static final Event0 CLOSE_LIMITS_SLIDER = new Event0("Close limits slider",407);

    public static final Event2<Key, Key> SELECT_CHIP = new Event2<Key, Key>("Select chip", 501, TABLE_NAME, AMOUNT);
    public static final Event2<Key, Key> PLACE_CHIP = new Event2<Key, Key>("Place bet", 502, TABLE_NAME, AMOUNT);

    public static final Event2<Key, Key> PLACE_BET_PP = new Event2<Key, Key>("Place PP bet", 503, TABLE_NAME, AMOUNT);
    public static final Event2<Key, Key> PLACE_BET_DP = new Event2<Key, Key>("Place DP bet", 504, TABLE_NAME, AMOUNT);

    public static final Event1<Key> TAP_UNDO = new Event1<>("Undo button tap", 505, TABLE_NAME);
    public static final Event1<Key> TAP_DOUBLE_BET = new Event1<>("Double button tap", 506, TABLE_NAME);
    public static final Event1<Key> TAP_REBET = new Event1<>("Rebet button tap", 507, TABLE_NAME);
    public static final Event1<Key> TAP_CONRFIRM = new Event1<>("Confirm button tap", 508, TABLE_NAME);
    public static final Event2<Key, Key> BET_CONFIRMED = new Event2<Key, Key>("Bet confirmed",509, TABLE_NAME, AMOUNT);
    public static final Event1<Key> BET_REJECTED_MINIMUM = new Event1<>("Bet rejected (Some of bets were below minimum limit)",510, TABLE_NAME);
    public static final Event1<Key> BET_REJECTED = new Event1<>("Bet rejected",511, TABLE_NAME);
    public static final Event1<Key> TAP_SPIN_DEAL = new Event1<>("Deal button tap",512, TABLE_NAME);

    public static final Event2<Key, Key> PLACE_BET_21P3 = new Event2<Key, Key>("Place 21P3 bet", 513, TABLE_NAME, AMOUNT);

    public static final Event1<Key> OPEN_MENU = new Event1<>("Open menu",601, TABLE_NAME);
    public static final Event1<Key> CLOSE_MENU = new Event1<>("Close menu",602, TABLE_NAME);
    public static final Event1<Key> OPEN_LIMITS = new Event1<>("Open limits",603, TABLE_NAME);
    public static final Event1<Key> OPEN_HISTORY = new Event1<>("Open history",604, TABLE_NAME);
    public static final Event1<Key> OPEN_SETTINGS = new Event1<>("Open settings",605, TABLE_NAME);
    /**
     * These settings events take the table name first and an on/off state second;
     * OnOff.get(enabled) gives the matching string.
     */
    public static final Event2<Key, Key> ENABLE_CARDS_OVERLAY = new Event2<Key, Key>("Show cards overlay",606, TABLE_NAME, ON_OFF);
    public static final Event2<Key, Key> ENABLE_AUTO_CONFIRM = new Event2<Key, Key>("Auto confirm",607, TABLE_NAME, ON_OFF);
    public static final Event2<Key, Key> ENABLE_AUTO_OPEN_TABLE_AFTER_SPIN = new Event2<Key, Key>("Auto open table after spin",608, TABLE_NAME, ON_OFF);
    public static final Event2<Key, Key> ENABLE_HIDE_BETS_FROM_OTHERS = new Event2<Key, Key>("Hide my bets from others",609, TABLE_NAME, ON_OFF);
    /** The settings' switch of showing the player's bets to others: the same event. */
    public static final Event2<Key, Key> ENABLE_SHOW_BETS_TO_OTHERS = ENABLE_HIDE_BETS_FROM_OTHERS;
    public static final Event1<Key> OPEN_HELP = new Event1<>("Open help",610, TABLE_NAME);
    public static final Event1<Key> SELECT_HELP = new Event1<>("Select help",611, TABLE_NAME);
    public static final Event1<Key> SELECT_RULES = new Event1<>("Select rules",612, TABLE_NAME);
    public static final Event1<Key> SELECT_ABOUT = new Event1<>("Select about",613, TABLE_NAME);
    public static final Event1<Key> TAP_EXIT_TABLE = new Event1<>("Leave table", 614, TABLE_NAME);

    public static final Event0 SCORECARD_EXPAND = new Event0("Expand scorecard",701);
    public static final Event0 SCORECARD_MINIMIZE = new Event0("Minimize scorecard",702);

    public static final Event1<Key> OPEN_SPECIAL = new Event1<>("Open special bets",801, TABLE_NAME);
    public static final Event1<Key> CLOSE_SPECIAL = new Event1<>("Close special bets",802, TABLE_NAME);
    public static final Event2<Key, Key> PLACE_BET_SPECIAL = new Event2<Key, Key>("Place special bet", 803, TABLE_NAME, AMOUNT);

    public static final Event1<Key> OPEN_NEIGHBORS = new Event1<>("Open neighbors table",901, TABLE_NAME);
    public static final Event1<Key> CLOSE_NEIGHBORS = new Event1<>("Close neighbors table",902, TABLE_NAME);
    public static final Event2<Key, Key> PLACE_BET_NEIGHBORS = new Event2<Key, Key>("Place neighbor bet", 903, TABLE_NAME, AMOUNT);

    static {
        // Runs once, when the class is first used, so the resources and config read here must be
        // ready by then. It follows the events, which the trackers' lists hold.
        trackers.add(new PTAnalyticsTrackerWrapper());
        trackers.add(new HasOffersTrackerWrapper());
        trackers.add(new FacebookTrackerWrapper());
        // The wrapper on this line is registered only when the useGooglePlugin boolean resource is
        // true.
        if ( U.resources().getBoolean(R.bool.useGooglePlugin) ) {
            trackers.add(new FirebaseAnalyticsWrapper());
        }
        // This wrapper is added only when the SDK web viewer is off and a non-empty key is
        // configured; the type it is given also comes from config.
        if ( !WebViewerHelper.INSTANCE.isGciSdkEnabled() && !TextUtils.isEmpty(U.config().integration.appsflyerKey) ) {
            trackers.add(new AppsflyerWrapper(U.config().integration.appsflyerType));
        }
        // The last two are always added, so they run after any conditional trackers.
        trackers.add(new EventtrackingAshx());
        trackers.add(new PribeLixWrapper());
    }

    /**
     * Each call passes a new empty list, so trackers see no parameters for these events.
     */
    public static void track( Event0 event ) {
        doTrack( event, new ArrayList<>() );
    }

    /**
     * Builds one (label, value) pair from the event's single key. value.toString() is evaluated
     * before any tracker runs, so a null value throws NullPointerException and no tracker is
     * called.
     */
    public static <T> void track( Event1<? extends Key> event, T value ) {
        doTrack( event, Arrays.asList(
                new Pair<>( event.keys.get( 0 ).key, value.toString()) ) );
    }

    /**
     * Value order must match key order. For example, track(TIP, "Table 1", 5) sends (Table name,
     * Table 1) then (value, 5).
     */
    public static <T1, T2> void track( Event2<? extends Key, ? extends Key> event, T1 value1, T2 value2 ) {
        doTrack( event, Arrays.asList(
                new Pair<>( event.keys.get( 0 ).key, value1.toString()),
                new Pair<>( event.keys.get( 1 ).key, value2.toString()) ) );
    }

    /**
     * Same pairing for three keys. The list from Arrays.asList is fixed-size, so trackers cannot
     * add to it or remove from it.
     */
    public static <T1, T2, T3> void track( Event3<? extends Key, ? extends Key, ? extends Key> event, T1 value1, T2 value2, T3 value3 ) {
        doTrack( event, Arrays.asList(
                new Pair<>( event.keys.get( 0 ).key, value1.toString()),
                new Pair<>( event.keys.get( 1 ).key, value2.toString()),
                new Pair<>( event.keys.get( 2 ).key, value3.toString()) ) );
    }

    /**
     * Calls every tracker in turn on the caller's thread. Nothing catches here, so an exception
     * from one tracker reaches the caller, and the trackers after it are skipped for that event.
     */
    private static void doTrack( Event event, List<Pair<String, String>> params ) {
        for( TrackerWrapper tracker : trackers ) {
            tracker.track( event, params );
        }
    }

    //Value generics
    public enum Result {
        SUCCESS("Success"), FAILURE("Failure");

        public final String name;

        Result(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum UpDown {
        UP("Up"), DOWN("Down");

        public final String name;

        UpDown( String name ) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum OnOff {
        ON("On"), OFF("Off");

        public final String name;

        OnOff( String name ) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * Maps true to ON and false to OFF, so a boolean setting can be passed straight into an
         * event with the Status key.
         */
        public static OnOff get( boolean value ) {
            return value ? ON : OFF;
        }
    }

    /**
     * toString yields Portrait or Landscape, the form sent when an OrientationValue is passed as
     * the value of ORIENTATION_CHANGE.
     */
    public enum OrientationValue {
        PORTRAIT("Portrait"), LANDSCAPE("Landscape");

        public final String name;

        OrientationValue( String name ) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum LobbyType {
        GENERAL("General"), FLOATING("Floating");

        public final String name;

        LobbyType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * true gives FLOATING (Floating) and false gives GENERAL (General), the value that fills
         * the Lobby type key of the lobby events.
         */
        public static LobbyType get( boolean floating ) {
            return floating ? FLOATING : GENERAL;
        }
    }

    public enum SortOrder {
        ASCENDING("Ascending"), DESCENDING("Descending");

        public final String name;

        SortOrder( String name ) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * true gives ASCENDING and false gives DESCENDING; passed as the middle value of
         * TAP_ORDER, it sends Sort order = Ascending or Descending.
         */
        public static SortOrder get( boolean ascending ) {
            return ascending ? ASCENDING : DESCENDING;
        }
    }
}

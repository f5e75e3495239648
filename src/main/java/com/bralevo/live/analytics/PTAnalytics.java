/*
 * Sends analytics events as HTTP GET pixel requests built from query parameters. init creates the
 * single instance holding brand, client type, platform, mode, language and label. trackEvent
 * queues the work on a one-thread executor, where doTrack looks up the event's category in the
 * static map, encodes all parameters and opens the URL. init must run before the first queued
 * event, because buildParamsEncoded reads instance.requestParams.
 */
package com.bralevo.live.analytics;

import android.text.TextUtils;

import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.bralevo.live.utils.ApplicationTracking.*;

public class PTAnalytics {

    public static boolean ENABLE_LOGS = true;

    private static PTAnalytics instance;
    /**
     * Used only when the configured ptAnalyticsUrl is null or empty.
     */
    public static final String BASE_ICE = "https://tracking.example/analytics/pixel";
    public static final String CLIENTTYPE = "Live";
    public static final String PLATFORM = "mobile";
    public static final String LABEL = "LiveCasinoAndroid";
    public static final String ENCODING = "UTF-8";

    /**
     * A single worker thread sends one request at a time, in submission order, and never on the
     * caller's thread.
     */
    public static final ExecutorService async = Executors.newSingleThreadExecutor();

    /**
     * Reverse lookup from event to category, filled once by the static block; events in no list
     * map to null.
     */
    private static final HashMap<ApplicationTracking.Event, Category> eventCategories = new HashMap<ApplicationTracking.Event, Category>();

    /**
     * Parameters common to every request, fixed when init builds the instance.
     */
    private Map<String, String> requestParams = new HashMap<String, String>();

    public enum Mode {
        REAL("Real"),
        FUN("Fun");

        /**
         * Sent as the mode parameter, so REAL gives mode=Real.
         */
        String name;

        Mode(String name) {
            this.name = name;
        }
    }

    public enum Category {
        COMMON("Common"),
        USER("User"),
        LOBBY("Lobby"),
        LOBBY_MENU("Lobby menu"),
        GAME("Game"),
        GAME_MENU("Game menu");

        /**
         * URL encoding turns "Lobby menu" into Lobby+menu in the query. LOBBY_MENU has no events
         * in the static block, so no event is given it.
         */
        public final String name;

        Category(String name) {
            this.name = name;
        }
    }

    /**
     * Query parameter names; each constant's value is the key used in the URL, e.g. LANGUAGE
     * becomes lang.
     */
    public enum ParameterKey {
        USER("user"),
        CATEGORY("category"),
        EVENT("event"),
        R("r"),
        BRAND("brand"),
        CLIENTTYPE("ctype"),
        CLIENTPLATFORM("cplat"),
        MODE("mode"),
        LANGUAGE("lang"),
        LABEL("label"),
        VALUE("value"),
        CUSTOMKEY1("custname1"),
        CUSTOMVALUE1("custval1");

        public final String value;

        ParameterKey(String value) {
            this.value = value;
        }
    }

    static {
        Map<Category, List<ApplicationTracking.Event>> categories = new HashMap<Category, List<ApplicationTracking.Event>>();

        categories.put(Category.COMMON, new ArrayList<ApplicationTracking.Event>(Arrays.asList(
                APPLICATION_FIRST_LAUNCH,
                APPLICATION_LAUNCH,
                SHOW_INTRO,
                TAP_SKIP_INTRO,
                ORIENTATION_CHANGE,
                GENERAL_ERROR,
                NETWORK_ERROR
        )));

        categories.put(Category.USER, new ArrayList<ApplicationTracking.Event>(Arrays.asList(
                TAP_LOGIN,
                LOGIN_SUCCESS,
                LOGIN_ERROR,
                TAP_REGISTER,
                REGISTRATION_SUCCESS,
                TAP_CASHIER,
                CLOSE_CASHIER,
                DEPOSIT_SUCCESS,
                TAP_LOGOUT,
                LOGOUT_SUCCESS
        )));

        categories.put(Category.LOBBY, new ArrayList<ApplicationTracking.Event>(Arrays.asList(
                STATIC_IMAGE_DISPLAY,
                TAP_CATEGORY,
                TAP_SUBCATEGORY,
                BACK_TO_CATEGORY,
                BET_LIMIT_CHANGE,
                TAP_ORDER,
                TAP_FILTER,
                TAP_NETWORK,
                TAP_FULL_TABLES,
                TAP_ROOM,
                TAP_PROMO,
                FLOATING_LOBBY_GO_TO_LOBBY,
                FLOATING_LOBBY_CLOSE,
                TAP_TABLE
        )));

        categories.put(Category.GAME, new ArrayList<ApplicationTracking.Event>(Arrays.asList(
                GAME_LOADED,
                VIDEO_ERROR,
                TIP,
                TAP_CHAT,
                STREAM_STARTED,
                OPEN_LIMITS_SLIDER,
                CLOSE_LIMITS_SLIDER,
                SELECT_CHIP,
                PLACE_CHIP,
                PLACE_BET_PP,
                PLACE_BET_DP,
                PLACE_BET_21P3,
                TAP_UNDO,
                TAP_DOUBLE_BET,
                TAP_REBET,
                TAP_CONRFIRM,
                BET_CONFIRMED,
                BET_REJECTED_MINIMUM,
                BET_REJECTED,
                TAP_SPIN_DEAL,
                SCORECARD_EXPAND,
                SCORECARD_MINIMIZE,
                OPEN_SPECIAL,
                CLOSE_SPECIAL,
                PLACE_BET_SPECIAL,
                OPEN_NEIGHBORS,
                CLOSE_NEIGHBORS,
                PLACE_BET_NEIGHBORS
        )));

        categories.put(Category.GAME_MENU, new ArrayList<ApplicationTracking.Event>(Arrays.asList(
                OPEN_MENU,
                CLOSE_MENU,
                OPEN_LIMITS,
                OPEN_HISTORY,
                OPEN_SETTINGS,
                ENABLE_CARDS_OVERLAY,
                ENABLE_AUTO_CONFIRM,
                ENABLE_AUTO_OPEN_TABLE_AFTER_SPIN,
                ENABLE_HIDE_BETS_FROM_OTHERS,
                OPEN_HELP,
                SELECT_HELP,
                SELECT_RULES,
                SELECT_ABOUT,
                TAP_EXIT_TABLE
        )));

        // Inverts the per-category lists into eventCategories; an event listed under two
        // categories would keep whichever category HashMap iteration reaches last.
        for(Map.Entry<Category, List<ApplicationTracking.Event>> categoryEntry: categories.entrySet()) {
            Category category = categoryEntry.getKey();
            for(ApplicationTracking.Event e: categoryEntry.getValue()) {
                eventCategories.put(e, category);
            }
        }
    }

    /**
     * Null or empty values are stored here but later dropped by append, so they never reach the
     * URL.
     */
    private PTAnalytics(String brand, String clientType, String clientPlatform, String mode, String language) {
        this.requestParams.put(ParameterKey.BRAND.value, brand);
        this.requestParams.put(ParameterKey.CLIENTTYPE.value, clientType);
        this.requestParams.put(ParameterKey.CLIENTPLATFORM.value, clientPlatform);
        this.requestParams.put(ParameterKey.MODE.value, mode);
        this.requestParams.put(ParameterKey.LANGUAGE.value, language);
        this.requestParams.put(ParameterKey.LABEL.value, LABEL);
    }

    static public void init(Mode mode) {
        // Reads the casino name and language once; later configuration changes are not reflected
        // until init runs again.
        instance = new PTAnalytics(U.serverConfig().casinoName, CLIENTTYPE, PLATFORM, mode.name, U.app().getConfig().regulations.regulation.language);
    }

    /**
     * Returns at once. Only IOException is caught inside the task, and it is logged only when
     * logsEnabled returns true.
     */
    static public void trackEvent(final ApplicationTracking.Event event, final List<Pair<String, String>> params) {
        async.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    doTrack(event, params);
                } catch (IOException e) {
                    if (logsEnabled()) {
                        Utils.logError("PTAnalytics", "Failed to track event: " + e.getMessage());
                    }
                }
            }
        });
    }

    static private void doTrack(ApplicationTracking.Event event, List<Pair<String, String>> params) throws IOException {
        Category category = getEventCategory(event);
        String encodedParams = buildParamsEncoded(category, event, params);
        // With no configured URL and encoded parameters brand=X&event=E, the request goes to
        // BASE_ICE?brand=X&event=E.
        String urlString = StringUtils.defaultIfEmpty(U.config().integration.ptAnalyticsUrl, BASE_ICE) + "?" + encodedParams;

        // The doubled backslash in the format string prints a single backslash between the
        // category and the event name.
        Utils.logD("PTAnalytics", String.format("Track event %s\\%s. URL is %s", category != null ? category.name : null, event.eventName, urlString));

        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        // Reading the response sends the request.
        int responseCode;
        try {
            // disconnect in finally releases the connection even when getResponseCode throws, and
            // that exception then propagates to trackEvent.
            responseCode = connection.getResponseCode();
        } finally {
            connection.disconnect();
        }

        if(logsEnabled()) {
            Utils.logD("PTAnalytics", "HTTP Response " + responseCode);
        }
    }

    // logging is switched off regardless of ENABLE_LOGS
    public static boolean logsEnabled() {
        return false;
    }

    /**
     * Builds key=value& pairs in this order: the instance's common parameters in HashMap order,
     * then user, category, event, r and the caller's pairs. A caller pair whose key is already
     * used adds a second occurrence rather than replacing the first.
     */
    static private String buildParamsEncoded(Category category, ApplicationTracking.Event event, List<Pair<String, String>> params) {
        StringBuilder result = new StringBuilder();

        try {
            for (Map.Entry<String, String> entry : instance.requestParams.entrySet()) {
                append(result, entry.getKey(), entry.getValue());
            }

            final String username = U.app().getUsername();
            append(result, ParameterKey.USER.value, username);

            if (category != null) {
                append(result, ParameterKey.CATEGORY.value, category.name);
            } else {
                Utils.logError("PTAnalytics", String.format("Category not specified for event %s", event.eventName));
            }

            append(result, ParameterKey.EVENT.value, event.eventName);
            // r is the current time in milliseconds, so requests made in different milliseconds
            // never share a URL.
            append(result, ParameterKey.R.value, Long.toString(new Date().getTime()));

            for (Pair<String, String> param : params) {
                append(result, param.first, param.second);
            }
        } catch (UnsupportedEncodingException e) {
        }

        // Every appended pair ends with &, so the last one is removed; an empty builder means no
        // pair passed append's checks.
        if(result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }

        return result.toString();
    }

    static private void append(StringBuilder builder, String key, String value) throws UnsupportedEncodingException {
        // Skips pairs whose key or value is null or empty, so a null username leaves out the user
        // parameter.
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // Both sides are form-encoded as UTF-8, so a space becomes + and & becomes %26, which
            // keeps values from splitting the query.
            builder.append(URLEncoder.encode(key, ENCODING));
            builder.append("=");
            builder.append(URLEncoder.encode(value, ENCODING));
            builder.append("&");
        }
    }

    static private Category getEventCategory(ApplicationTracking.Event event) {
        // Returns null for events absent from every category list; buildParamsEncoded then logs an
        // error and omits the category.
        return eventCategories.get(event);
    }
}

/*
 * Loads the app's configuration once, when the class is first used, by merging JSON asset files
 * and letting stored preferences override them, then serves the result through static typed
 * getters. The static initializer reads common.conf, default.conf, a third fixed file and every
 * file listed in the mixinfiles string array, merges their top-level keys so later files win, and
 * passes the result to init. init keeps the merged object in json and flattens it into the string
 * map config, which most getters read; nested objects and arrays are stored as JSON text and
 * parsed again on demand by the array and coin readers. Prefix preference overrides are applied in
 * init and again on each toMap call, and updateWithPreferences can push a whole preferences file
 * into both json and config at run time. All state is static and shared by every caller in the
 * process.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    /**
     * Each public key constant names a key looked up in config through getString, getBoolean,
     * getInt or the array readers; any of them can be overridden by a preference whose key carries
     * the com.bralevo.prefs. prefix.
     */
    public static final String SHOW_SPLASH = "showSplash"; //show splash screen on app start
    public static final String SHOW_INTRO = "showIntro"; //show intro
    public static final String SHOW_REGISTRATION_BUTTON = "showRegistrationButton"; //show register button
    public static final String PRIORITY_TABLES = "priorityTables"; //array available tables in prioritized order
    public static final String HIDE_WELCOME = "hideWelcome";
    public static final String HIDE_TIPS_BUTTON = "hideTipsButton"; //hide tips button on the main screen
    public static final String TAIL_BET_DISABLED = "tailBetDisabled"; //disable tail bet feature
    public static final String UK_PANEL_DISABLED = "ukPanelDisabled"; //disable uk elements on the main screen
    public static final String ABOUT_SECTION_DISABLED = "aboutSectionDisabled";//disables about section in lobby
    public static final String RULES_SECTION_DISABLED = "rulesSectionDisabled";//disables rules section in lobby
    public static final String TERMS_URL = "termsUrl";//Terms page URL
    public static final String TERMS_URL_LOGIN_PAGE = "termsUrlInLoginPage";//Terms and Conditions page URL on Login screen
    public static final String UNDERAGE_WARNING_URL = "underageWarningUrl"; //Underage download warning URL
    public static final String ERROR_MESSAGES = "errorMessages"; //Error messages to display at Login Page.
    public static final String SHOW_INTRO_ALWAYS = "showIntroAlways"; //Always show intro on app start
    public static final String NEW_LIVE_IP = "newLiveServerIp";//IP address for Live 2.0 server
    public static final String NEW_LIVE_PORT = "newLivePort";//Port address to Live 2.0 server
    public static final String NEW_LIVE_SUPPORTED_GAMES = "newLiveSupportedGames";
    public static final String CLIENT_VERSION = "clientVersion";
    public static final String SUPPORTED_GAMES = "supportedGames";
    public static final String SKIP_BROKEN_GAMES = "skipBrokenGames";
    public static final String DISABLE_SSL = "disableSSL";
    public static final String DEBUG_SWITCH_STREAMS = "debugSwitchStreams";
    public static final String MY_ACCOUNT_URL = "myAccountUrl";//My account URL
    public static final String SHOW_LOBBY_TERMS = "showLobbyTerms";
    public static final String GOOGLE_PROJECT_NUM = "googleProjectId";
    public static final String NEW_AVAILABLE_GAMES_NOTIFICATION_ID = "newAvailableGamesNotificationId";
    public static final String HASHING_TYPE = "hashingType";
    public static final String USE_HASHED_PASSWORD_FOR_CASHIER = "useHashedPasswordForCashier";
    public static final String IGNORE_LOGIN_ON_HASHING_PASSWORD = "ingoreLoginOnHashingPwd";
    public static final String RESPONSIBLE_GAMING_URL = "responsibleGamingUrl";//URL for Responsible Gaming button
    public static final String SYS_SOURCE_ID = "sysSourceId"; //ID of the Source of the System for XGS
    public static final String USER_NAME_NUMBER_ONLY = "userNameNumberOnly";
    public static final String ABOUT_SUBTYPE = "aboutSubtype"; //display inbuilt html about or external about
    public static final String FAQ_ENABLED = "faqEnabled";//if FAQ button should be shown or not
    public static final String FAQ_TEXT = "faqText";//text for FAQ button
    public static final String AAMS_URL = "aamsUrl"; //URL for AAMS button
    public static final String AAMS_LICENSEE_URL = "aamsLicenseeUrl";
    public static final String JUGARBIEN_URL = "jugarbienUrl";
    public static final String GAMCARE_URL = "gamcareUrl";
    public static final String LGA_URL = "lgaUrl";
    public static final String LADBROKES_BONUS_STORE_URL = "ladbrokesBonusStoreUrl";
    public static final String MORE_GAMES_URL = "moreGamesUrl";//More games URL
    public static final String SLOTS_URL = "slotsUrl";
    public static final String RETAIL_BUILD = "retailBuild";
    public static final String CALCULATE_CHIPS_IN_JAVA_CORE = "calculateChipsInJavaCore";
    public static final String SHOW_ALDERNEY_LOGO = "showAlderneyLogo";//display Alderney logo on main panel
    public static final String SESSION_TIME_ENABLED = "sessionTimeEnabled";//display session time on main panel
    public static final String ITALIAN_REGULATION_ENABLED = "italianRegulationEnabled";
    public static final String FINNISH_REGULATION_ENABLED = "finnishRegulationEnabled";
    public static final String SPANISH_REGULATION_ENABLED = "spanishRegulationEnabled";
    public static final String UK_REGULATION_ENABLED = "ukRegulationEnabled";
    public static final String DISABLE_LOADING_PROGRESS_DIALOG = "disableLoadingProgressDialog";
    public static final String DANISH_REGULATION_ENABLED = "danishRegulationEnabled";
    public static final String BET365_DK_REGULATION_ENABLED = "bet365dkRegulationEnabled";
    public static final String TAIL_BET_CORNER_ENABLED = "tailBetCornerEnabled";
    public static final String WITHDRAW_URL = "withdrawUrl";
    public static final String DEPOSIT_URL = "depositUrl";//URL for DEPOSIT button
    public static final String LOGIN_URL = "loginUrl";
    public static final String LOGIN_BACK_URL = "loginBackUrl";
    public static final String LOGIN_SUCCESS_URL = "loginSuccessUrl";
    public static final String LOGOUT_URL = "logoutUrl";
    public static final String REQUEST_CASHIER_URL = "requestCashierUrl";
    public static final String CASHIER_URL = "cashierUrl";
    public static final String CASHIER_SUCCESS_URL = "cashierSuccessUrl";
    public static final String CASHIER_BACK_URL = "cashierBackUrl";
    public static final String CASHIER_POST_DATA = "cashierPostData";
    public static final String CLEAR_COOKIES_IN_CASHIER = "clearCookiesInCashier";
    public static final String PROMOTION_URL = "promotionUrl";
    public static final String HELP_LOCATION = "helpLocation";//Help button placement between 0.0 and 1.0 = left to right
    public static final String HELP_CENTER = "helpCentre";
    public static final String CUSTOMER_SUPPORT = "customerSupport";//customer support number
    public static final String FORGOTTEN_PASS_BACK_URL = "forgottenPasswordBackUrl";
    public static final String FORGOTTEN_PASS_URL = "forgottenPasswordUrl";
    public static final String REGISTER_USERNAME_PREFIX = "registerUserNamePrefix";
    public static final String REGISTER_BACK_URL = "registerBackUrl";
    public static final String REGISTER_SUCCESS_URL = "registerSuccessUrl";
    public static final String REGISTER_URL = "registerUrl";
    public static final String DISABLE_CORE_MULTI_DIALOG_SUPPORT = "disableMultiDialogSupport";
    public static final String DISABLE_LOBBY_BOTTOM_PANEL = "disableLobbyBottomPanel";
    public static final String LANGUAGE = "language";
    public static final String CLEAR_PASSWORD = "clearPassword"; //clear password setting in the login window
    public static final String GIBRALTAR_GOV_URL = "gibraltarGovUrl";
    public static final String AGCC_URL = "agccUrl";
    public static final String ALDERNEY_URL = "alderneyUrl";
    public static final String GAMBLING_COMMISSION_URL = "gamblingCommissionUrl";
    public static final String LUDOMANI_URL = "ludomaniUrl";
    public static final String GAMBLING_THERAPY_URL = "gamblingTherapyUrl";
    public static final String GIOKO_URL = "giokoUrl";
    public static final String JUEGO_SEGURO_URL = "juegoSeguroUrl";
    public static final String ORDENACIONJUEGO_URL = "ordenacionjuegoUrl";
    public static final String COOCKIES_POLICY_URL = "cookiesPolicyUrl";
    public static final String ENABLE_CASHIER_BUTTON_IN_FLOATING_LOBBY = "enableCashierButtonInFloatingLobby"; //Enables + button on lobby
    public static final String DISABLE_USERNAME_MENU_LOBBY = "disableUsernameInLobbyMenu";
    public static final String HIDE_NICKNAME = "hideNickname"; //hide nickname button - top right button in the lobby.
    public static final String DYNAMIC_BALANCE = "dynamicBalance"; //Options : none, cashier, balance_changes_url - defines the behavior of balance updates in the lobby.
    public static final String REPLACE_ULTIMATE_TO_UNLIMITED = "replaceUltimateToUnlimited"; //Set to replace ULTIMATECASINO text to UNLIMITEDCASINO in asset strings.
    public static final String FLASH_LOBBY = "flashLobby"; //flash lobby configuration
    public static final String COOKIE_DOMAIN = "cookieDomain";
    public static final String APPSFLYER_ALOW_TRACKING = "appsflyerAllowTracking"; //allow tracking for Apps Flyer
    public static final String APPSFLYER_APP_ID = "appsflyerAppId"; //app id
    public static final String APPSFLYER_KEY = "appsflyerKey"; //key
    public static final String HASOFFERS_ADVERTISER_ID = "hasoffersAdvertiserId";
    public static final String HASOFFERS_KEY = "hasoffersKey";
    public static final String EVENT_TRACKING_ASHX_ENABLED = "eventTrackingAshxEnabled";
    public static final String DOUBLECLICK_URL = "doubleclickUrl";
    public static final String REMOVE_SERVER_TIME = "removeServerTime"; //Remove time display of Server on LDC main panel
    public static final String IGNORE_BACK_BY_WEB_VIEW = "ignoreBackByWebView";
    public static final String SHOW_CLOSE_ON_WEBVIEW = "showCloseOnWebView";
    public static final String POKER_APPLICATION_URL = "pokerApplicationUrl";//Poker network URL
    public static final String POKER_APPLICATION_URL_SCHEME = "pokerApplicationScheme";//Poker network URL scheme
    public static final String SPORTSGAMING_APPLICATION_URL = "sportsGamingApplicationUrl";//Sports gaming URL
    public static final String SPORTSGAMING_APPLICATION_URL_SCHEME = "sportsGamingApplicationScheme";//Sports gaming network URL scheme
    public static final String DISABLE_GOLDEN_CHIPS_REQUEST = "disableGCRequest";
    public static final String FLURRY_KEY = "flurryKey";
    public static final String REMOVE_CASHIER = "removeCashier"; //removes cashier button from login window.
    public static final String UPGRADE_APK_URL = "upgradeApkUrl";
    public static final String UPPERCASE_USER = "uppercaseUser"; //Make the user name uppercase only in login window
    public static final String UPDATE_VERSION_URL = "updateVersionUrl";
    public static final String UPPERCASE_FILTER_NAMES = "uppercaseFilterNames"; //Make the name/login filter uppercase
    public static final String ENABLE_GC_TOOLTIP_POPUP = "enableGCTooltip"; //Enable Golden Chips Tooltip Popup for Goldenchips in Lobby
    public static final String ENABLE_LOBBY_MENU = "enableLobbyMenu";
    public static final String ENABLE_REGULATIONS_MENU_GAME = "enableRegulationsMenuGame";
    public static final String ENABLE_REGULATIONS_MENU_LOBBY = "enableRegulationsMenuLobby";
    public static final String ENABLE_TOOLTIPS = "enableTooltips";
    public static final String LOCK_BUTTON = "lockButton";
    public static final String ENABLE_PUSH_NOTIFICATIONS = "enablePushNotifications";
    public static final String URBAN_AIRSHIP_ENABLED = "urbanAirshipEnabled";
    public static final String PROMOTION_CLICKABLE_IMAGE = "promotionClickableImage";
    public static final String PROMOTION_CLICKABLE_IMAGE_URL = "promotionClickableImageUrl";
    public static final String RTMP_FIRST = "rtmpFirst";
    public static final String PLAY_WITH_VIDEO = "playWithVideo";
    public static final String SHOW_GAME_SPLASH_SCREEN = "showGameSplashScreen";
    public static final String LOGIN_TO_UMS_ENABLED = "loginToUMS";
    public static final String DEBUG_VIDEO_HUD = "debugVideoHud";
    public static final String DEBUG_FPS = "debugFps";
    public static final String LIVE2_SYSTEMID = "live2SystemId";
    public static final String STANDALONE = "standAlone";
    public static final String LOBBY_VIDEO_STUB = "lobbyVideoStub";
    public static final String LOBBY_VIDEO_STUB_EUROPE = "lobbyVideoStub_europe";
    public static final String LOBBY_VIDEO_STUB_ASIA = "lobbyVideoStub_asia";
    public static final String ENABLE_CURTAIN = "enableCurtain";
    public static final String OTHER_LEVELS_APP_KEY = "pribeLixAppKey";
    public static final String OTHER_LEVELS_GCM_SENDER_ID = "pribeLixGcmSenderId";
    public static final String PADDY_POWER_IS_REGULATED_GAMBLING_COMMISION = "paddyPowerIsRegulatedGamblingCommision";
    public static final String RESPONSIBLE_GAMBLING_MENU_URL = "responsibleGamblingMenuUrl";
    public static final String TERM_CONDITIONS_DISABLE = "termsConditionsDisable";
    public static final String DISABLE_REGULATIONS_PANEL_IN_LOGIN = "disableRegulationsPanelInLogin";
    public static final String DISABLE_REGULATIONS_PANEL_IN_LOBBY = "disableRegulationsPanelInLobby";
    public static final String DISABLE_REGULATIONS_PANEL_IN_GAME = "disableRegulationsPanelInGame";
    public static final String LEAVE_WINNING_CHIPS_DISABLED = "leaveWinningChipsDisabled";
    public static final String HIDE_LOBBY_HOME_BUTTON = "hideLobbyHomeButton";
    /**
     * The two subcategories keys name arrays inside the flashLobbyConfig object; init turns them
     * into the tag-to-value maps below rather than reading them through config.
     */
    private static final String SUBCATEGORIES_TBL_BG = "subcategoriesTblBg";
    private static final String SUBCATEGORIES_BTN_BG = "subcategoriesButtonsBg";
    public static final String SUBCATEGORIES_BG_COLOR = "subcategoriesBgColor";
    public static final String SUBCATEGORIES_BG_PICTURE = "subcategoriesBgPicture";

    public static final String CASINO_NAME = "casinoName";
    public static final String DISABLE_CONFIRM_HIT = "disableConfirmHit";
    public static final String DISABLE_CONFIRM_STAND = "disableConfirmStand";
    public static final String DISABLE_CONFIRM_DOUBLE = "disableConfirmDouble";
    public static final String SERVER_PORT = "serverPort";
    public static final String LOBBY_DEDICATED_REVERSE_ORDER = "reverseDedicated";

    public static final String EZPUSH_APP_CODE = "ezPushAppCode";
    public static final String EZPUSH_PORT = "ezPushPort";
    public static final String EZPUSH_SERVER_IP = "ezPushServerIp";
    public static final String EZPUSH_SSL = "ezPushSSL";
    public static final String RALNEVAN_APP_KEY = "ralnevanAppKey";
    public static final String CATEGORIES_BG_COLOR = "categoriesBgColor";
    public static final String CATEGORIES_BG_PICTURE = "categoriesBgPicture";
    public static final String LOBBY_BG_COLOR = "lobbyBgColor";
    public static final String LOBBY_BG_PICTURE = "lobbyBgPicture";
    public static final String LOBBY_TOP_PANEL_BG_COLOR = "lobbyTopPanelBgColor";
    public static final String LOBBY_TOP_PANEL_BG_PIC = "lobbyTopPanelBgPic";
    public static final String VENDOR_ID_SMART = "vendorIdSmart";
    public static final String VENDOR_ID_TABLET = "vendorIdTablet";

    public static final String HIDE_BRALEVO_LOGO = "hideBralevoLogo";
    public static final String CHAT_DEALER_NAME_TEXT_COLOR = "chatDealerNameTextColor";
    public static final String VERSION = "version";

    public static final String DEBUG_CONFIG_SUPPORT = "debugConfigSupport";
    public static final String WALLET_CONFIGUTATION = "walletConfiguration";
    /**
     * Names a nested object whose entries init copies into config before the top-level keys, so a
     * top-level key of the same name wins over the nested one.
     */
    private static final String FLASH_LOBBY_CONFIG = "flashLobbyConfig";
    public static final String LOGIN_PORTRAIT_PHONES = "enablePortraitInLogin";

    public static final String SERVER_IP = "serverIp";

    /**
     * These four keys drive the category button helpers at the end of the class; the placement key
     * holds a JSON array of two integers, portrait position first.
     */
    private static final String CATEGORIES_BTN_TEXT_INDEPENDING_TO_IMAGE_PORTRAIT = "categoriesIndependentImagePortrait";
    private static final String CATEGORIES_BTN_TEXT_INDEPENDING_TO_IMAGE_LANDSCAPE = "categoriesIndependentImageLandscape";
    private static final String CATEGORIES_BTN_IMAGE_ENABLED = "categoriesImageFor";
    private static final String CATEGORIES_BTN_IMAGE_PLACEMENT = "categoriesImagePlacement";
    /**
     * Fallback tag for subcategoriesTableBg lookups and fallback currency for getCoins; currency
     * matching against it ignores case.
     */
    private static final String DEFAULT = "default";
    /**
     * Merged configuration document as passed to init; getJSONObject reads nested objects from it
     * and updateWithPreferences writes into it, but the prefix-based preference overrides never
     * reach it.
     */
    private static JSONObject json;
    /**
     * Flat key-to-string view read by most getters. The map instance is never replaced, so a
     * repeated init adds and overwrites entries but does not drop old keys, and toMap hands out
     * this same instance.
     */
    private static final Map<String,String> config = new HashMap<String, String>();
    /**
     * Tag-to-value maps built from the flashLobbyConfig arrays; each keeps its previous contents
     * when init finds no such array or fails to read it.
     */
    private static Map<String,String> subcategoriesTableBg = new HashMap<String, String>();
    private static Map<String,String> subcategoriesBtnBg = new HashMap<String, String>();

    static {
        // Runs when the class is first touched, so CommonApplication.getInstance() must already
        // return a live application with its assets and preferences ready. A JSONException from
        // init is only printed, leaving whatever config held by then in place.
        try {
            init(getConfigAsJSON());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns file contents, not names, in merge order: the three fixed files first, then the
     * mixin files in the order of the mixinfiles resource array. Because getConfigAsJSON lets
     * later entries win, a mixin can override any key of the fixed files.
     */
    private static List<String> getConfigAsStringArray(){
        String[] mixins = CommonApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.mixinfiles);
        List<String> configs = new ArrayList<String>();

        configs.add(AppConfig.readConfFile("common.conf"));
        configs.add(AppConfig.readConfFile("default.conf"));
        configs.add(AppConfig.readConfFile("winforfun88.conf"));
        for (String filename : mixins) {
            configs.add(AppConfig.readConfFile(filename));
        }
        return configs;
    }

    /**
     * Reads assets file into the string
     * @param filename - filename of file to read
     * @return file content
     */
    public static String readConfFile(String filename) {
        Utils.Log(Log.INFO, "ConfigurationManager", "Reading file " + filename);

        // When open fails the stream stays null, so the empty result is returned unchanged and the
        // file simply contributes nothing to the merge.
        InputStream inputStream = null;
        String result = "";
        try {
            inputStream = CommonApplication.getInstance().getApplicationContext().getResources().getAssets().open(filename);
        } catch (IOException e) {
            Utils.Log(Log.WARN, "ConfigurationManager", "Unable to open file " + filename);
            e.printStackTrace();
        }

        if (inputStream != null) {
            // InputStreamReader without a charset uses the platform default, which is UTF-8 on
            // Android.
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            // Copies the text in 2048-char chunks. result is assigned only after the whole stream
            // is read, so a read error part way through still returns an empty string rather than
            // a partial file.
            char[] buffer =  new char[2*1024];
            Writer writer = new StringWriter();
            int n;

            try {
                while ((n = br.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }

                result = writer.toString();

            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    // Closing the reader also closes the asset stream underneath it.
                    br.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Converts app configs to the json
     * @return configs as json
     */
    private static JSONObject getConfigAsJSON() {
        JSONObject finalConfig = new JSONObject();
        List<String> fileNames = getConfigAsStringArray();
        for (String fileName : fileNames) {
            try {
                // Each entry holds file content, not a name. A file that is missing or unreadable
                // yields "", which fails to parse here and is skipped, so later files are still
                // merged and keys merged so far are kept.
                JSONObject conf = new JSONObject(fileName);
                Iterator<String> keys = conf.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object val = conf.get(key);
                    Utils.Log(Log.DEBUG, "ConfigurationManager", "reading " + key + "=" + val);
                    if (finalConfig.has(key)) {
                        // Logs the old value before it is overwritten, which makes the chain of
                        // overrides across files visible in the log.
                        Utils.Log(Log.INFO, "ConfigurationManager", key + " property with value " + finalConfig.getString(key) + " will be replaced with " + val);
                    }
                    // Merge is shallow: a key in a later file replaces the whole earlier value, so
                    // nested objects are not combined field by field. If common.conf has
                    // {"a":1,"b":{"x":1}} and a mixin has {"b":{"y":2}}, the result is
                    // {"a":1,"b":{"y":2}}.
                    finalConfig.put(key, val);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalConfig;
    }

    /**
     * Builds config in a fixed order where each later step overrides the earlier ones: built-in
     * client version, flashLobbyConfig entries, top-level JSON keys, forced retail-build flags,
     * then prefix preferences.
     */
    public static void init(JSONObject jsData) throws JSONException {

        // json is set first, so getJSONObject works even if a later step throws.
        json = jsData;
        Utils.Log(Log.DEBUG, "ConfigurationManager", "init " + jsData.toString());
        // Seeded before the JSON loop so a clientVersion key in the merged files, or a preference,
        // replaces this built-in value.
        config.put(CLIENT_VERSION, "81");
        if (jsData.has(FLASH_LOBBY_CONFIG)) {
            // If flashLobbyConfig exists but is not an object, getJSONObject throws here and the
            // exception leaves init for the caller.
            JSONObject flashLobbyConfig = json.getJSONObject(FLASH_LOBBY_CONFIG);
            // Entries are stringified, so nested values inside flashLobbyConfig land in config as
            // JSON text.
            config.putAll(objectToMap(flashLobbyConfig));
            // Each array is a list of objects merged into one map; a missing or non-array key is
            // silently ignored and the previous map is kept.
            try { subcategoriesTableBg = jsonArrayToHashMap(flashLobbyConfig.getJSONArray(SUBCATEGORIES_TBL_BG)); } catch(JSONException e) {}
            try { subcategoriesBtnBg   = jsonArrayToHashMap(flashLobbyConfig.getJSONArray(SUBCATEGORIES_BTN_BG));  } catch(JSONException e) {}
        }

        Iterator<String> keys = jsData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // getString turns non-string values into text, so booleans arrive as "true" or "false"
            // and arrays or objects as their JSON, which the array and coin readers parse later.
            String val = jsData.getString(key);
            Utils.Log(Log.DEBUG, "ConfigurationManager", key + "=" + val);
            config.put(key, val);
        }
        // Reads the flag from json, not config, so a preference override of retailBuild neither
        // triggers nor cancels these forced values; the forced values themselves can still be
        // changed by a preference in the next step.
        if (json.optBoolean(AppConfig.RETAIL_BUILD, false)) {
            config.put(AppConfig.REPLACE_ULTIMATE_TO_UNLIMITED, "true");
            config.put(AppConfig.HIDE_BRALEVO_LOGO, "true");
            config.put(AppConfig.HIDE_TIPS_BUTTON, "true");
            config.put(AppConfig.IGNORE_LOGIN_ON_HASHING_PASSWORD, "true");
        }

        updateValuesFromPreferences(); //order is important, values from preferences must override the initial json
        readInstallerValues();

        Utils.Log(Log.DEBUG, "ConfigurationManager", "init ends");

    }

    /**
     * Only logs the installer configuration stored under INSTALLER_CONFIG in the MAIN preferences;
     * config is not changed, and the local variable shadows the static config map.
     */
    public static void readInstallerValues() {
        SharedPreferences prefs = CommonApplication.getInstance().getSharedPreferences("MAIN", Context.MODE_PRIVATE);
        String config = prefs.getString("INSTALLER_CONFIG", "");
        Utils.logD("Config", "Configuration from installer: \n" + config);
    }

    /**
     * Reads from json, so it sees nested objects as merged from the files or written by
     * updateWithPreferences; returns null and logs when the key is missing or its value is not an
     * object.
     */
    public static JSONObject getJSONObject(String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = json.getJSONObject(key);
        } catch (JSONException e) {
            Utils.logError("AppConfig", "Failed to retrieve JSON object by key " + key);
        }
        return jsonObject;
    }

    /**
     * Returns null when the key is missing or its value is not a string Color.parseColor accepts,
     * such as "#RRGGBB" or "#AARRGGBB"; every failure is caught rather than thrown.
     */
    public static Integer getColor(String id) {
        Integer color = null;
        try {
            color = Color.parseColor(getString(id));
        } catch (Exception e) {

        }
        return color;
    }

    /**
     * Falls back to the "default" tag entry when the tag has no entry; returns null when neither
     * exists. With {bj=a.png, default=d.png}, tag "roulette" gives d.png.
     */
    public static String getTableBgByGameTag(String tag) {
        return subcategoriesTableBg.get(tag) != null ? subcategoriesTableBg.get(tag) : subcategoriesTableBg.get(DEFAULT);
    }

    /**
     * No default fallback here, unlike getTableBgByGameTag, so an unknown tag returns null.
     */
    public static String getSubcategoriesButtonsBg(String tag) {
        return subcategoriesBtnBg.get(tag);
    }
    /**
     * Retrieve hashmap from json array
     */
    public static HashMap<String,String> jsonArrayToHashMap(JSONArray array) {
        // All elements are merged into one flat map, a later element winning on a repeated key:
        // [{"bj":"a.png"},{"bj":"b.png","default":"c.png"}] gives {bj=b.png, default=c.png}. Each
        // element is expected to be an object.
        HashMap<String,String> pairs = new HashMap<String, String>();
        for (int x = 0; x<array.length(); x++) {
            JSONObject j = array.optJSONObject(x);
            pairs.putAll(AppConfig.objectToMap(j));
        }
        return pairs;
    }
    /**
     * Converting json to map
     */
    public static HashMap<String,String> objectToMap(JSONObject j) {
        // Each value is stored through getString, so numbers, booleans and nested JSON become
        // text; a key whose value cannot be read is logged and left out rather than stopping the
        // copy.
        HashMap<String,String> pairs = new HashMap<String, String>();
        Iterator<String> it = j.keys();
        while(it.hasNext()) {
            String n = it.next();
            try {
                pairs.put(n,j.getString(n));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pairs;
    }


    /**
     * Applies every preference whose key contains com.bralevo.prefs., with that text removed, as a
     * config entry; a Boolean true stored under com.bralevo.prefs.showIntro becomes showIntro =
     * "true". Other preference keys are ignored. A null preference value is stored as null, which
     * getString(id, default) treats as unset.
     */
    private static void updateValuesFromPreferences() {
        for (Map.Entry<String, ?> preferenceItem : CommonApplication.getInstance().getPreferences().getAll().entrySet()) {
            // contains matches the prefix anywhere in the key, and replace strips every
            // occurrence, not only a leading one.
            if (preferenceItem.getKey().contains("com.bralevo.prefs.")) { //custom preferences
                String name = preferenceItem.getKey().replace("com.bralevo.prefs.", "");
                String val = preferenceItem.getValue() == null ? null : preferenceItem.getValue().toString();
                // An existing key has its entry removed through the iterator and put back with the
                // preference value; a new key is simply added. Either way the preference wins over
                // the file value.
                if (config.containsKey(name)) { //keys with the same names for several mixins
                    Map<String, String> updateMap = new HashMap<>();
                    Iterator<Map.Entry<String, String>> iterator = config.entrySet().iterator(); //need to use iterator to update values in the loop
                    while (iterator.hasNext()) {
                        String key = iterator.next().getKey();
                        if (name.equals(key)) {
                            iterator.remove();
                            updateMap.put(key, val);
                        }
                    }
                    // Writing after the loop avoids changing the map while it is being iterated,
                    // which would throw ConcurrentModificationException.
                    config.putAll(updateMap);
                } else {
                    config.put(name, val);
                }
            }
        }
    }

    //check for possible number format exceptions in the chips values
    private static void checkChips(JSONArray chips) {
        for (int iterator = 0; iterator < chips.length(); iterator++) {
            try {
                JSONArray values = chips.getJSONObject(iterator).getJSONArray("values");

                for (int iterator1 = 0; iterator1 < values.length(); iterator1++) {
                    values.getLong(iterator1); //throws nfe when converting invalid json
                }
            } catch (JSONException e) {
                Utils.Log(Log.ERROR, "ConfigurationManager", "error parsing chips");
            }
        }
    }

    /**
     * Returns null for an unknown key; values are the text forms set by init, the preference
     * overrides or updateWithPreferences.
     */
    public static String getString(String id) {
        return config.get(id);
    }

    /**
     * Treats a missing key and an empty string alike, so a key configured as "" returns
     * defaultVal.
     */
    public static String getString(String id, String defaultVal) {
        String res = config.get(id);
        if (!TextUtils.isEmpty(res)) {
            return res;
        }
        return defaultVal;
    }

    /**
     * Missing or non-numeric values give 0.
     */
    public static int getInt(String id) {
        return getInt(id, 0);
    }

    /**
     * Catching RuntimeException covers the NumberFormatException parseInt throws both for bad text
     * and for the null of a missing key. "12" gives 12, while "12.5", " 12" or "abc" give
     * defaultVal.
     */
    public static int getInt(String id, int defaultVal) {
        try {
            defaultVal = Integer.parseInt(getString(id));
        } catch (RuntimeException e) { //swallow number format exception
        }

        return defaultVal;
    }

    /**
     * Only a case-insensitive "true" gives true; a missing key, "1" or "yes" all give false.
     */
    public static boolean getBoolean(String id) {
        return Boolean.parseBoolean(getString(id));
    }

    /**
     * Uses HashMap.toString, so the order of entries is unspecified.
     */
    public static String showAsString() {
        return config.toString();
    }

    /**
     * Copies config into a new JSONObject, so changes to the result do not touch config, and adds
     * multiDialogSupport as 1 unless disableMultiDialogSupport is "true", in which case it is 0.
     */
    public static JSONObject getJSON() {
        JSONObject object = new JSONObject(config);

        try {
            object.put("multiDialogSupport", getBoolean(DISABLE_CORE_MULTI_DIALOG_SUPPORT) ? 0 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The coins value is JSON array text in config; each element's currency field is collected in
     * array order. A missing coins key gives an empty list, and a parse error part way through
     * returns the currencies read before it.
     */
    public static List<String> getCurrencies() {

        JSONObject source = new JSONObject(config);
        List<String> result = new ArrayList<>();
        try {
            JSONArray coins = new JSONArray(source.getString("coins"));
            for (int i = 0; i < coins.length(); i++) {
                String currency = coins.getJSONObject(i).getString("currency");
                result.add(currency);
            }
        } catch (JSONException e) {
            Utils.logError(AppConfig.class.getSimpleName(), "Unable to parse chips configuration", e);
        }
        return result;
    }

    /**
     * With coins [{"currency":"EUR","values":[1,5,25]},{"currency":"default","values":[1,10]}],
     * "eur" gives [1,5,25] because matching ignores case, and "usd" finds no entry and falls back
     * to [1,10].
     */
    public static long[] getCoins(String currency) {
        // Null or empty currency selects the default entry through the normal lookup.
        if (TextUtils.isEmpty(currency)) currency = DEFAULT;
        JSONObject source = new JSONObject(config);
        JSONArray list = null;
        try {
            JSONArray coins = new JSONArray(source.getString("coins"));
            for (int i = 0; i < coins.length(); i++) {
                String currencyStr = coins.getJSONObject(i).getString("currency");
                // The loop does not break, so if several entries match the currency, the last one
                // wins.
                if (currency.equalsIgnoreCase(currencyStr)) {
                    list = coins.getJSONObject(i).getJSONArray("values");
                }
            }
            // Second pass falls back to the entry whose currency is "default", again ignoring
            // case.
            if (list == null) {
                for (int i = 0; i < coins.length(); i++) {
                    String currencyStr = coins.getJSONObject(i).getString("currency");
                    if (DEFAULT.equalsIgnoreCase(currencyStr)) {
                        list = coins.getJSONObject(i).getJSONArray("values");
                    }
                }
            }

        } catch (JSONException e) {
            Utils.logError(AppConfig.class.getSimpleName(), "Unable to parse chips configuration", e);
        }

        // No matching and no default entry, or an unreadable coins value, yields an empty array
        // rather than null.
        if (list == null) {
            return new long[0];
        }

        long[] json = new long[list.length()];

        try {
            // A value that is not a number stops the copy; the positions after it stay 0.
            for (int i = 0; i < list.length(); i++) {
                json[i] = list.getLong(i);
            }
        } catch (JSONException e) {
            Utils.logError(AppConfig.class.getSimpleName(), "Unable to parse chips configuration", e);
        }

        return json;
    }

    /**
     * Parses the stored JSON array text, so "[0,2]" gives [0, 2]. A missing key gives an empty
     * list, and a bad element stops parsing and returns the elements read so far.
     */
    public static ArrayList<Integer> getIntArray(String id) {
        ArrayList<Integer> configList = new ArrayList<>();
        String data = config.get(id);
        if (data != null) {
            try {
                JSONArray jsonArray = new JSONArray(config.get(id));
                for (int i = 0; i < jsonArray.length(); i++) {
                    configList.add(jsonArray.getInt(i));
                }
            } catch (JSONException e) {
                Utils.Log(Log.WARN, "ConfigurationManager", String.format("Unable to parse String array with key \"%s\" from configuration file", id));
            }
        }
        return configList;
    }

    /**
     * Same rules as getIntArray but with long elements, so values beyond int range are kept.
     */
    public static ArrayList<Long> getLongArray(String id) {
        ArrayList<Long> configList = new ArrayList<>();
        String data = config.get(id);
        if (data != null) {
            try {
                JSONArray jsonArray = new JSONArray(config.get(id));
                for (int i = 0; i < jsonArray.length(); i++) {
                    configList.add(jsonArray.getLong(i));
                }
            } catch (JSONException e) {
                Utils.Log(Log.WARN, "ConfigurationManager", String.format("Unable to parse String array with key \"%s\" from configuration file", id));
            }
        }
        return configList;
    }

    /**
     * get all config
     *
     * @return config Map
     */
    public static Map<String, String> toMap() {
        updateValuesFromPreferences(); //order is important, values from preferences must override the initial json
        return config;
    }

    /**
     * update AppConfig values with preferences
     *
     * @param preferences SharedPreferences to use for override
     */
    public static void updateWithPreferences(SharedPreferences preferences) {
        Map<String, ?> prefMap = preferences.getAll();
        for (Map.Entry<String, ?> entry : prefMap.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            config.put(entry.getKey(), "" + entry.getValue());
        }
    }

    public static SharedPreferences getDebugSharedPreferences(Context context) {
        return context.getSharedPreferences("debug.appconfig.prefs", Context.MODE_PRIVATE);
    }

    // Returns true if any of the known regulations is enabled in the configuration.
    public static boolean anyRegulationEnabled() {
        boolean fullRedStreamBuild = false;
        // Checks these five flags in the listed order and stops at the first one set to "true"; a
        // missing flag counts as off.
        String[] regulationBuilds = new String[] {ITALIAN_REGULATION_ENABLED, SPANISH_REGULATION_ENABLED, UK_REGULATION_ENABLED, FINNISH_REGULATION_ENABLED, BET365_DK_REGULATION_ENABLED};
        for (String regulationBuild : regulationBuilds) {
            if (AppConfig.getBoolean(regulationBuild)) {
                fullRedStreamBuild = true;
                break;
            }
        }
        return fullRedStreamBuild;
    }

    /**
     * True only when serverIp is missing or empty while newLiveServerIp has a value.
     */
    public static boolean isLive2Standalone() {
        return TextUtils.isEmpty(AppConfig.getString(SERVER_IP)) && !TextUtils.isEmpty(AppConfig.getString(NEW_LIVE_IP));
    }

    public static boolean isItalianRegulationEnabled() {
        return getBoolean(ITALIAN_REGULATION_ENABLED);
    }

    /**
     * An empty value counts as disabled, the same as a missing one.
     */
    public static boolean isLive2Disabled() {
        return TextUtils.isEmpty(AppConfig.getString(NEW_LIVE_IP));
    }

    /**
     * Only the server IP decides; the app code, port and SSL keys are not checked.
     */
    public static boolean isEzPushEnabled() {
        return !TextUtils.isEmpty(getString(AppConfig.EZPUSH_SERVER_IP));
    }

    /**
     * Either the advertiser id or the key alone is enough.
     */
    public static boolean hasHasoffersSupport() {
        return !TextUtils.isEmpty(getString(AppConfig.HASOFFERS_ADVERTISER_ID)) || !TextUtils.isEmpty(getString(AppConfig.HASOFFERS_KEY));
    }

    public static boolean showTooltips() {
        return getBoolean(ENABLE_TOOLTIPS);
    }

    public static void updateLanguage(String language) {
        // Changes only the in-memory map; json is left alone, and a stored
        // com.bralevo.prefs.language preference replaces this value on the next toMap call.
        config.put(LANGUAGE, language);
    }

    /**
     * Works out to both IPs being set: not disabled needs newLiveServerIp, and not standalone then
     * needs serverIp. serverIp alone gives false, and so does newLiveServerIp alone.
     */
    public static boolean isIntegration() {
        return !isLive2Disabled() && !isLive2Standalone();
    }

    /**
     * Substring test on the categoriesImageFor value, so "portrait,landscape" enables both
     * orientations; a missing key gives false.
     */
    public static boolean isEnabledCategoriesButtonImage(boolean isLandscape) {
        String resultData = getString(CATEGORIES_BTN_IMAGE_ENABLED);
        if (resultData != null) {
            if (isLandscape) {
                return resultData.contains("landscape");
            } else {
                return resultData.contains("portrait");
            }
        } else
            return false;
    }

    /**
     * Reads categoriesImagePlacement with the portrait position first and the landscape position
     * second: "[3,1]" gives 1 in landscape and 3 in portrait. Fewer than two elements, a missing
     * key or unparseable text give 0.
     */
    public static int getPositionForCategoriesButtonImage(boolean isLandscape) {
        List<Integer> intArray = getIntArray(CATEGORIES_BTN_IMAGE_PLACEMENT);
        int result = 0;
        if (intArray.size() >= 2) {
            if (isLandscape) {
                result = intArray.get(1);
            } else {
                result = intArray.get(0);
            }
        }
        return result;
    }

    /**
     * Picks the landscape or portrait key by orientation; a missing value or anything but a
     * case-insensitive "true" gives false.
     */
    public static boolean isDependTextAlignToImageForCategoryButton(boolean isLandscape) {
        return isLandscape ? getBoolean(CATEGORIES_BTN_TEXT_INDEPENDING_TO_IMAGE_LANDSCAPE)
                : getBoolean(CATEGORIES_BTN_TEXT_INDEPENDING_TO_IMAGE_PORTRAIT);
    }
}

/*
 * Static bridge between the app and the Live1 socket. Each request method builds a JSON object
 * with a "type", adds its fields and hands it to send, which serializes it and queues it on the
 * core executor. onRecieve parses each incoming line and dispatches on its type to the factory's
 * API callbacks. Some of these are posted to the main thread and the rest run on the receiving
 * thread. Shared state is the client params from create, the username from login or the login
 * response, and the temp-token callback table keyed by request id. setAPIFactory has to run before
 * any send or receive, because both paths dereference apiFactory.
 */
package com.bralevo.live.core;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.core.api.CasinoError;
import com.bralevo.live.core.api.DynamicBalanceInfo;
import com.bralevo.live.core.api.ErrorInfo;
import com.bralevo.live.core.api.GoldenChipBonus;
import com.bralevo.live.core.api.LoginData;
import com.bralevo.live.core.api.UMSLoginResponseInfo;
import com.bralevo.live.core.api.UMSPlayerInfo;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.model.TermsAndCondition;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/*
 * Live1 client core. One JSON object per line over the Live1 socket, both ways; every object has a
 * "type". Lines go out through APIFactory.getNetworkApi().send and come in through onRecieve.
 *
 * Client -> server
 *   {"type":"GetUrls","types":[...],"creferrer":s,"client":{create params}}
 *   {"type":"Login","loginType":"CREDENTIALS|UMS_CREDENTIALS|UMS_EXTERNAL_TOKEN|UMS_OXI|TEMP_TOKEN",
 *        "user":s,"password":s,"language":s,"deviceInfo":{clientType,deviceType,model,os,osVersion,network,
 *        appVersion,resolution,osName,container,deviceFamily},"client":{create params}}
 *   {"type":"Live2Token","component":s}
 *   {"type":"TempToken","tokenType":s,"requestId":n}
 *   {"type":"ChangePassword","newPassword":s,"oldPassword":s}
 *   {"type":"TermsAndConditions","accepted":b}
 *   {"type":"Logout","ummStop":b}
 *   {"type":"UMSLogout"}
 *   {"type":"GetIpInfoRequest","casino":s}   (own connection, LocationHelper)
 * "create params" is the object given to create(): casinoName, systemId, language, clientType, ...
 *
 * Server -> client
 *   {"type":"Urls","urls":[{"type":s,"url":s},...]}                 -> CommonAPI.onGetUmsUrls
 *   {"type":"LoginResponse","username":s,"sessionToken":s,"component":s,"currency":s,
 *        "playerCode":n,"previousLoginTime":s}                       -> LoginAPI.onUMSLoginInfo,
 *        CommonAPI.setCurrency, NavigationManager.onLive1LoginSuccess(component, sessionToken)
 *   {"type":"Live2TokenResponse","token":s}                          -> NewLive2API.onLoginWithToken
 *   {"type":"TempTokenResponse","requestId":n,"token":s}             -> OnTokenReceivedCallback
 *   {"type":"PlayerInfo", UMSPlayerInfo fields}                      -> LoginAPI.onUMSPlayerInfo
 *   {"type":"Balance","balance":n,"currency":s,"clientType":s,"change":n} -> CommonAPI.onBalanceUpdated
 *   {"type":"DynamicBalance","currency":s,"gameBalance":b,"balance":n}    -> CommonAPI.onDynamicBalanceUpdated
 *   {"type":"GoldenBalance","bonuses":[{"bonusId":n,"value":n,"gameTypes":s,"amount":n}]}
 *   {"type":"ShowMessage","message":s,"closeClient":b,"messageType":n}
 *   {"type":"CloseDialog","dialogId":s,"actionId":s}
 *   {"type":"ServerConfiguration","config":{k:v,...}}               -> CommonAPI.onServerConfigurationReceived
 *   {"type":"InitializationWarning","text":s}
 *   {"type":"StopTimer","timerId":n}
 *   {"type":"TermsAndConditionsRequest","url":s,"version":s}        -> LoginAPI.browseToTermsAndConditions
 *   {"type":"ChangePasswordRequest"}                                 -> LoginAPI.onChangePasswordRequested
 *   {"type":"PasswordChanged"}                                       -> LiveAPI.onPasswordChanged
 *   {"type":"Error","request":s,"requestId":n,"errorCode":n,"errorParams":[k,v,...]}
 *        (CasinoError form; params: message, messageId, displayType, behaviour=logout|closeClient|openLogin)
 *        request GetUrls -> onGetUmsUrlsError; ChangePassword -> LiveAPI.onChangePasswordError(code);
 *        TempToken -> the callback's onTokenAcquiringFailed; otherwise ErrorHandler.addPendingError
 *        then handleError (Casino type).
 * Unknown types are logged and dropped.
 */
public class CoreWrapper {

    private static final String TAG = "CoreWrapper";

    /**
     * Both methods are always invoked through mainHandler, so implementations run on the main
     * thread.
     */
    public interface OnTokenReceivedCallback {
        void onTokenReceived(String token);

        void onTokenAcquiringFailed();
    }

    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending temp-token callbacks by request id; an entry is removed when a response or error
     * with that id arrives, and reset drops every entry without calling it.
     */
    private static final Map<Integer, OnTokenReceivedCallback> tokenCallbacks = new HashMap<>();

    private static APIFactory apiFactory;
    /**
     * Starts as an empty object, so a login or GetUrls request sent before create carries
     * "client":{}; create swaps in a new object rather than editing this one.
     */
    private static JsonObject clientParams = new JsonObject();
    /**
     * Set from the Login request and then overwritten by LoginResponse's username;
     * Live2TokenResponse pairs its token with it.
     */
    private static String username;
    /**
     * Starts at 1 and goes up by one per temp-token request; reset leaves it alone, so ids stay
     * unique across resets.
     */
    private static int nextRequestId = 1;

    public static void setAPIFactory(APIFactory factory) {
        apiFactory = factory;
    }

    /**
     * Keeps the client parameters (a JSON object) sent with login and URL requests.
     */
    public static synchronized void create(String json) {
        // Input that is not a JSON object throws, and the previous params are kept.
        clientParams = JsonParser.parseString(json).getAsJsonObject();
    }

    public static synchronized void reset() {
        // Old ids are never reissued, so a late response to a request made before reset finds no
        // callback and is dropped.
        tokenCallbacks.clear();
        username = null;
    }

    public static void login(LoginData data) {
        JsonObject o = message("Login");
        // Sent as the enum constant's name, for example UMS_CREDENTIALS.
        o.addProperty("loginType", data.type == null ? null : data.type.name());
        o.addProperty("user", data.user);
        o.addProperty("password", data.password);
        o.addProperty("language", data.language);
        o.add("deviceInfo", gson.toJsonTree(data.deviceInfo));
        o.add("client", clientParams);
        // Stored before sending, so a Live2TokenResponse that arrives before LoginResponse still
        // has a user to pair with.
        username = data.user;
        send(o);
    }

    public static void loginLive2(String component) {
        JsonObject o = message("Live2Token");
        o.addProperty("component", component);
        send(o);
    }

    public static void requestLogout(boolean ummStop) {
        JsonObject o = message("Logout");
        o.addProperty("ummStop", ummStop);
        send(o);
    }

    public static void requestUMSLogout() {
        send(message("UMSLogout"));
    }

    public static void requestTempToken(String type) {
        // Without a callback the token in the response is dropped, and an error reply goes through
        // the generic error path.
        requestTempTokenWithCallback(type, null);
    }

    public static void requestTempTokenWithCallback(String type, OnTokenReceivedCallback callback) {
        int id;
        // Uses the same class lock as the synchronized methods, so id allocation and registration
        // happen together and the callback is in the table before the request is queued.
        synchronized (CoreWrapper.class) {
            id = nextRequestId++;
            if (callback != null) {
                tokenCallbacks.put(id, callback);
            }
        }
        JsonObject o = message("TempToken");
        o.addProperty("tokenType", type);
        o.addProperty("requestId", id);
        send(o);
    }

    public static void UMSGetUrls(String[] types, String creferrer) {
        JsonObject o = message("GetUrls");
        JsonArray list = new JsonArray();
        // The types are sent in the order given.
        for (String t : types) {
            list.add(t);
        }
        o.add("types", list);
        o.addProperty("creferrer", creferrer);
        o.add("client", clientParams);
        send(o);
    }

    public static void requestChangePassword(String newPassword, String oldPassword) {
        JsonObject o = message("ChangePassword");
        o.addProperty("newPassword", newPassword);
        o.addProperty("oldPassword", oldPassword);
        send(o);
    }

    public static void onTermsAndCondition(boolean accepted) {
        JsonObject o = message("TermsAndConditions");
        o.addProperty("accepted", accepted);
        send(o);
    }

    /**
     * Hex digest of login + password: MD5 for hashingType 1, SHA-256 otherwise.
     */
    public static String getHashedPassword(String login, String password, int hashingType) {
        try {
            MessageDigest md = MessageDigest.getInstance(hashingType == 1 ? "MD5" : "SHA-256");
            // A null login is treated as empty, so "b" with no login hashes just "b"; login "a"
            // with password "b" hashes "ab".
            byte[] digest = md.digest(((login == null ? "" : login) + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits (byte -1 gives "ff"), so MD5 yields
                // 32 characters and SHA-256 yields 64.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and SHA-256 are standard MessageDigest algorithms on the platform, so this wraps
            // a checked exception that should not occur.
            throw new IllegalStateException(e);
        }
    }

    /**
     * One line from the server.
     */
    public static void onRecieve(String line) {
        JsonObject o;
        try {
            // Only this parse step is caught; a line that is not JSON, or not an object, is logged
            // and dropped.
            o = JsonParser.parseString(line).getAsJsonObject();
        } catch (RuntimeException e) {
            Utils.logError(TAG, "bad line: " + line);
            return;
        }
        String type = str(o, "type");
        if (type == null) {
            // A missing type becomes "" and so falls to the default branch.
            type = "";
        }
        switch (type) {
            case "Urls": {
                UMSUrl[] urls = gson.fromJson(o.get("urls"), UMSUrl[].class);
                // A missing urls field gives an empty array rather than null.
                apiFactory.getCommonAPI().onGetUmsUrls(urls == null ? new UMSUrl[0] : urls);
                break;
            }
            case "LoginResponse": {
                UMSLoginResponseInfo info = new UMSLoginResponseInfo();
                // playerCode is 0 when the field is absent.
                info.playerCode = o.has("playerCode") ? o.get("playerCode").getAsLong() : 0;
                info.previousLoginTime = str(o, "previousLoginTime");
                if (o.has("username")) {
                    // Replaces the name taken from the Login request with the one the server
                    // returns.
                    username = str(o, "username");
                }
                // These three calls run directly on the receiving thread, in this order: login
                // info, then currency, then navigation.
                apiFactory.getLoginAPI().onUMSLoginInfo(info);
                if (o.has("currency")) {
                    apiFactory.getCommonAPI().setCurrency(str(o, "currency"));
                }
                U.app().getNavigationManager().onLive1LoginSuccess(str(o, "component"), str(o, "sessionToken"));
                break;
            }
            case "Live2TokenResponse": {
                // Captured now, so a later login changing username cannot alter the posted call.
                final String user = username;
                final String token = str(o, "token");
                mainHandler.post(() -> apiFactory.getNewLiveApi().onLoginWithToken(user, token));
                break;
            }
            case "TempTokenResponse": {
                // Removing the callback means a second response with the same id finds nothing and
                // is ignored.
                final OnTokenReceivedCallback cb = takeTokenCallback(o);
                final String token = str(o, "token");
                if (cb != null) {
                    mainHandler.post(() -> cb.onTokenReceived(token));
                }
                break;
            }
            case "PlayerInfo":
                // Gson maps the whole object, "type" included, onto UMSPlayerInfo's fields.
                apiFactory.getLoginAPI().onUMSPlayerInfo(gson.fromJson(o, UMSPlayerInfo.class));
                break;
            case "Balance":
                // balance is required; if it is missing, the exception propagates out of
                // onRecieve, because only parsing is caught. change is 0 when absent.
                apiFactory.getCommonAPI().onBalanceUpdated(o.get("balance").getAsLong(), str(o, "currency"),
                        str(o, "clientType"), o.has("change") ? o.get("change").getAsLong() : 0);
                break;
            case "DynamicBalance":
                apiFactory.getCommonAPI().onDynamicBalanceUpdated(new DynamicBalanceInfo(str(o, "currency"),
                        o.has("gameBalance") && o.get("gameBalance").getAsBoolean(), o.get("balance").getAsLong()));
                break;
            case "GoldenBalance":
                // A missing bonuses field passes null on, unlike the Urls case, which substitutes
                // an empty array.
                apiFactory.getCommonAPI().onGoldenBalanceUpdated(gson.fromJson(o.get("bonuses"), GoldenChipBonus[].class));
                break;
            case "ShowMessage":
                apiFactory.getCommonAPI().onShowMessageNotification(str(o, "message"),
                        o.has("closeClient") && o.get("closeClient").getAsBoolean(),
                        o.has("messageType") ? o.get("messageType").getAsInt() : 0);
                break;
            case "CloseDialog":
                apiFactory.getCommonAPI().onCloseDialogNotification(str(o, "dialogId"), str(o, "actionId"));
                break;
            case "ServerConfiguration": {
                // The anonymous TypeToken subclass keeps the Map<String, String> type for Gson; a
                // missing config becomes an empty map.
                Map<String, String> config = gson.fromJson(o.get("config"), new TypeToken<Map<String, String>>() { }.getType());
                apiFactory.getCommonAPI().onServerConfigurationReceived(config == null ? new HashMap<>() : config);
                break;
            }
            case "InitializationWarning":
                apiFactory.getCommonAPI().showInitializationWarning(str(o, "text"));
                break;
            case "StopTimer":
                // timerId is required; if it is absent, the exception propagates out of onRecieve.
                apiFactory.getCommonAPI().stopTimer(o.get("timerId").getAsInt());
                break;
            case "TermsAndConditionsRequest": {
                final TermsAndCondition tac = new TermsAndCondition(str(o, "url"), str(o, "version"), false);
                mainHandler.post(() -> apiFactory.getLoginAPI().browseToTermsAndConditions(tac));
                break;
            }
            case "ChangePasswordRequest":
                apiFactory.getLoginAPI().onChangePasswordRequested();
                break;
            case "PasswordChanged":
                mainHandler.post(() -> apiFactory.getLiveAPI().onPasswordChanged());
                break;
            // Every error reply goes to onError, which routes it by the name of the request that
            // failed.
            case "Error":
                onError(o, line);
                break;
            default:
                // Unknown types are logged with the full line and otherwise ignored.
                Utils.logError(TAG, "unknown message: " + line);
        }
    }

    private static void onError(JsonObject o, String line) {
        // The error code is 0 when absent.
        final int code = o.has("errorCode") ? o.get("errorCode").getAsInt() : 0;
        String request = str(o, "request");
        // A GetUrls error is reported on the receiving thread and never reaches the generic error
        // handler.
        if ("GetUrls".equals(request)) {
            apiFactory.getCommonAPI().onGetUmsUrlsError();
            return;
        }
        if ("ChangePassword".equals(request)) {
            mainHandler.post(() -> apiFactory.getLiveAPI().onChangePasswordError(code));
            return;
        }
        // A TempToken error with a registered callback goes only to that callback; if no callback
        // is found, it falls through to the generic path.
        if ("TempToken".equals(request)) {
            final OnTokenReceivedCallback cb = takeTokenCallback(o);
            if (cb != null) {
                mainHandler.post(cb::onTokenAcquiringFailed);
                return;
            }
        }
        // errorParams is added as an empty array when missing, and the line is re-serialized only
        // in that case; otherwise the original text is parsed.
        if (!o.has("errorParams")) {
            o.add("errorParams", new JsonArray());
            line = o.toString();
        }
        final CasinoError error;
        try {
            error = CasinoError.fromJson(line);
        } catch (Exception e) {
            Utils.logError(TAG, "bad error line: " + line);
            return;
        }
        // Built before posting, so the posted task works on fixed values.
        final ErrorInfo info = new ErrorInfo(1, code, error.message, 0, request);
        mainHandler.post(() -> {
            // A failed Login first stops the loading animation, before the error is shown.
            if ("Login".equals(request)) {
                apiFactory.getCommonAPI().stopLoadingAnimation();
            }
            // Both calls run in the same main-thread task, so the pending error is registered
            // before handleError runs.
            U.app().getErrorHandler().addPendingError(error);
            U.app().getErrorHandler().handleError(info);
        });
    }

    private static synchronized OnTokenReceivedCallback takeTokenCallback(JsonObject o) {
        // With no requestId the result is null, so the response is dropped or the error takes the
        // generic path.
        return o.has("requestId") ? tokenCallbacks.remove(o.get("requestId").getAsInt()) : null;
    }

    private static JsonObject message(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        return o;
    }

    /**
     * Sends on the core executor, off the main thread and in call order.
     */
    private static void send(JsonObject o) {
        final String line = o.toString();
        // The line is serialized on the calling thread before queueing, so a later change to the
        // object or to clientParams does not alter what is sent.
        CoreAPI.executor.execute(() -> apiFactory.getNetworkApi().send(line));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // An absent field or JSON null gives null; an object or array value throws from
        // getAsString.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}

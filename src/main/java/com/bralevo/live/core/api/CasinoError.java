/*
 * Parses a casino error from JSON into a numeric code plus a map of string parameters, then
 * derives the behavior, display type, message and message id from that map. The constructor is
 * private, so fromJson is the way to build one, and getParam exposes any other parameter by key.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CasinoError {

    private static final String BEHAVIOR_KEY = "behaviour";
    private static final String BEHAVIOR_KEY_2 = "behavior";
    private static final String ERROR_CODE_KEY = "errorCode";
    private static final String ERROR_PARAMS_KEY = "errorParams";

    private static final String DISPLAY_TYPE_PARAM_KEY = "displayType";
    private static final String MESSAGE_PARAM_KEY = "message";
    private static final String MESSAGE_ID_PARAM_KEY = "messageId";

    public static enum Behavior {
        LOGOUT, CLOSE_CLIENT, OPEN_LOGIN, MESSAGE;

        /**
         * null and "" both yield MESSAGE. An unrecognised value is logged and also falls back to
         * MESSAGE, so this method never throws.
         */
        public static Behavior fromString(String jsonStr) {
            if (jsonStr == null)
                return MESSAGE;

            switch (jsonStr) {
                case "logout":
                    return LOGOUT;
                case "closeClient":
                    return CLOSE_CLIENT;
                case "openLogin":
                    return OPEN_LOGIN;
                case "":
                    return MESSAGE;
                default:
                    Utils.logError("CasinoError", "Unknown behavior in casinoerror: " + jsonStr);
                    return MESSAGE;
            }
        }
    }

    public final int code;
    public final Behavior behavior;
    public final DisplayType displayType;
    public final String message;
    public final String messageId;

    /**
     * Keyed by the parameter names taken from errorParams. If a key is repeated, the later value
     * overwrites the earlier one during parsing.
     */
    private final Map<String, String> params;

    private CasinoError(int code, Map<String, String> params) {
        this.code = code;
        this.params = params;

        this.displayType = DisplayType.fromString(params.get(DISPLAY_TYPE_PARAM_KEY));
        this.message = params.get(MESSAGE_PARAM_KEY);
        this.messageId = params.get(MESSAGE_ID_PARAM_KEY);

        // Both spellings are accepted, and "behaviour" wins when both are present.
        String jsonStr = params.get(BEHAVIOR_KEY);
        if (jsonStr == null)
            jsonStr = params.get(BEHAVIOR_KEY_2);
        this.behavior = Behavior.fromString(jsonStr);
    }

    /**
     * Returns null for a key that was not sent.
     */
    public String getParam(String name) {
        return params.get(name);
    }

    /**
     * A missing errorParams array counts as empty. errorCode is required, and if it is absent
     * getInt throws JSONException. Values are read with getString, so ["message","Try later"] sets
     * message to "Try later".
     */
    public static CasinoError fromJson(String jsonStr) throws JSONException {
        JSONObject j = new JSONObject(jsonStr);
        Map<String, String> params = new HashMap<String, String>();

        JSONArray json = j.optJSONArray(ERROR_PARAMS_KEY);
        if (json == null)
            json = new JSONArray();

        // An odd length, such as three elements, would leave the last key without a value.
        if (json.length() % 2 != 0)
            throw new JSONException(ERROR_PARAMS_KEY + " must contain even number of elements");

        // params come as a flat list of alternating keys and values
        for (int i = 0; i < json.length(); i += 2)
            params.put(json.getString(i), json.getString(i + 1));

        return new CasinoError(j.getInt(ERROR_CODE_KEY), params);
    }
}

/*
 * Reports login and registration successes to the PribeLix SDK. track maps the event to the SDK's
 * event name and, for logins, adds a JSON body with the username. It then registers the event and
 * sets the same username as the tracking ID. Nothing is sent unless the shouldLog check passes.
 */
package com.bralevo.live.analytics;

import android.text.TextUtils;

import com.pribelix.android.sdk.OlAndroidLibrary;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PribeLixWrapper extends TrackerWrapper {

    private static final String TAG = PribeLixWrapper.class.getName();

    public static final String LOGIN_KEY = "Login";
    public static final String REGISTRATION_KEY = "Registration";

    public static final String USERNAME_KEY = "USERNAME";

    public PribeLixWrapper() {
        trackedEvents.addAll(Arrays.asList(
                ApplicationTracking.LOGIN_SUCCESS,
                ApplicationTracking.REGISTRATION_SUCCESS
        ));
    }

    @Override
    protected boolean shouldLog(ApplicationTracking.Event event) {
        // Nothing is sent while the configured pribeLix app key is null or empty.
        return super.shouldLog(event) && !TextUtils.isEmpty(U.app().getConfig().integration.pribeLixAppKey);
    }

    @Override
    public void track(ApplicationTracking.Event event,
                      List<Pair<String, String>> params) {
        if (shouldLog(event)) {
            final String username = U.app().getUsername();

            // An event other than the two handled below keeps these empty strings and is still
            // registered if shouldLog lets it through.
            String eventName = "";
            String eventData = "";

            if (event == ApplicationTracking.LOGIN_SUCCESS) {
                eventName = LOGIN_KEY;
                JSONObject data = new JSONObject();
                try {
                    // For username u1 the body is {"USERNAME":"u1"}.
                    data.put(USERNAME_KEY, username);
                } catch (JSONException e) {
                    Utils.logError(TAG, "JSONException", e);
                }

                eventData = data.toString();
            } else if (event == ApplicationTracking.REGISTRATION_SUCCESS) {
                // Registration sends no body, so eventData stays empty.
                eventName = REGISTRATION_KEY;
            }

            OlAndroidLibrary.
                    getInstance(U.app().getApplicationContext())
                    .registerAppEvent(eventName, eventData);
            // Runs after every registered event, so the tracking ID always follows the username
            // current at that moment.
            OlAndroidLibrary.
                    getInstance(U.app().getApplicationContext())
                    .setTrackingID(username);
        }
    }
}

/*
 * Sends application events to AppsFlyer, with the set of events chosen once by the AppsflyerType
 * given to the constructor. Each type adds its own list to trackedEvents. track converts the
 * caller's pairs to a map and reports the event only when the base shouldLog check passes and a
 * non-empty AppsFlyer key is configured. The three lists share no events, so the chosen type
 * decides which events can reach AppsFlyer at all.
 */
package com.bralevo.live.analytics;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.bralevo.live.config.enums.AppsflyerType;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsflyerWrapper extends TrackerWrapper {

    public static final String TAG = "AppsflyerWrapper";

    /**
     * A value matched by none of the cases adds nothing, so trackedEvents keeps only what the base
     * class put there.
     */
    public AppsflyerWrapper(AppsflyerType type) {
        switch (type) {
        case GENERIC:
            setGenericEvents();
            break;
        case SIA:
            setSiaEvents();
            break;
        case SUNVEGAS:
            setSunvegasEvents();
            break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void track(ApplicationTracking.Event event, List<Pair<String, String>> params) {

        final Map data = convertDataToMap(params);

        if (shouldLog(event)) {
            AppsFlyerLib.getInstance().trackEvent(U.app().getApplicationContext(), event.eventName, data);
        }
    }

    /**
     * Copies pairs into a HashMap in list order; a repeated key keeps its last value, so (amount,
     * 5) followed by (amount, 7) sends amount=7.
     */
    private Map<String, Object> convertDataToMap(List<Pair<String, String>> params) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (Pair<String, String> param : params) {
            map.put(param.first, param.second);
        }
        return map;
    }

    @Override
    protected boolean shouldLog(ApplicationTracking.Event event) {
        // Both conditions must hold, so an empty or null appsflyerKey suppresses every event, even
        // one listed in trackedEvents.
        return super.shouldLog(event) && !TextUtils.isEmpty(U.app().getConfig().integration.appsflyerKey);
    }

    /**
     * addAll appends to whatever trackedEvents already holds rather than replacing it; the same
     * holds for the SIA and SUNVEGAS lists below.
     */
    private void setGenericEvents() {
        trackedEvents.addAll(Arrays.asList(
                ApplicationTracking.LOGIN_SUCCESS,
                ApplicationTracking.TAP_REGISTER,
                ApplicationTracking.REGISTRATION_SUCCESS,
                ApplicationTracking.TAP_SKIP_INTRO,
                ApplicationTracking.TAP_LOGOUT,
                ApplicationTracking.TAP_CASHIER,
                ApplicationTracking.CLOSE_CASHIER,
                ApplicationTracking.TAP_SKIP_INTRO,
                ApplicationTracking.TAP_TABLE
        ));
    }

    private void setSiaEvents() {
        trackedEvents.addAll(Arrays.asList(
                ApplicationTracking.GAME_PLAYED_FOR_REAL,
                ApplicationTracking.ON_SIGN_IN,
                ApplicationTracking.ON_SIGN_IN_UNIQUE,
                ApplicationTracking.FAILED_LOGIN,
                ApplicationTracking.BET_PLACED,
                ApplicationTracking.REGISTRATION_OPENED,
                ApplicationTracking.ON_SIGN_IN_UP,
                ApplicationTracking.ON_APP_LAUNCH,
                ApplicationTracking.ON_APP_LOAD,
                ApplicationTracking.GAME_SEARCH,
                ApplicationTracking.GAME_START_PLAY_FOR_FUN,
                ApplicationTracking.LOGOUT,
                ApplicationTracking.PROMOTIONS_OPENED,
                ApplicationTracking.DEPOSIT_OPENED
        ));
    }

    private void setSunvegasEvents() {
        trackedEvents.addAll(Arrays.asList(
                ApplicationTracking.REGISTER,
                ApplicationTracking.LOGIN,
                ApplicationTracking.FIRST_DEPOSIT,
                ApplicationTracking.MADE_DEPOSTI
        ));
    }
}

/*
 * Forwards a fixed set of application events to the AdX SDK. The constructor sets up the SDK
 * instance and fills trackedEvents. track sends an event only when the inherited shouldLog check
 * passes, passing the event name and the caller's pairs flattened into one string by
 * getParamsString.
 */
package com.bralevo.live.analytics;

import com.AdX.tag.AdXConnect;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;

import java.util.Arrays;
import java.util.List;

public final class AdXTrackerWrapper extends TrackerWrapper {

    public AdXTrackerWrapper() {
        AdXConnect.getAdXConnectInstance(U.app().getApplicationContext(), true, 0);
        trackedEvents.addAll(Arrays.asList(
                ApplicationTracking.TAP_LOGOUT,
                ApplicationTracking.TAP_CASHIER,
                ApplicationTracking.CLOSE_CASHIER,
                ApplicationTracking.TAP_SKIP_INTRO,
                ApplicationTracking.TAP_CATEGORY,
                ApplicationTracking.TAP_SUBCATEGORY,
                ApplicationTracking.TAP_TABLE
        ));
    }

    @Override
    public void track(ApplicationTracking.Event event, List<Pair<String, String>> params) {
        if (shouldLog(event)) {
            // The third argument is always an empty string; all caller parameters travel together
            // in the fourth.
            AdXConnect.getAdXConnectEventInstance(U.app().getApplicationContext(), event.eventName, "", getParamsString(params));
        }
    }


    /**
     * Joins each pair as "key":"value" inside square brackets, in list order; pairs (a, 1) and (b,
     * 2) give ["a":"1","b":"2"], and an empty list gives [].
     */
    public static <T> String getParamsString(List<Pair<String, String>> params) {
        final StringBuilder result = new StringBuilder();
        result.append("[");
        for (Pair<String, String> param : params) {
            result.append("\"").append(param.first).append("\":\"").append(param.second).append("\"").append(",");
        }
        // drop the trailing comma
        if (!params.isEmpty()) {
            result.deleteCharAt(result.length() - 1);
        }
        result.append("]");

        return result.toString();
    }
}

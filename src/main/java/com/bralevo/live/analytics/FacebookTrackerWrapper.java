/*
 * Logs a small set of application events through the Facebook AppEventsLogger, but only when the
 * manifest declares a Facebook application ID. Without that metadata entry no logger is created
 * and no events are added, so track does nothing. Only the event name is sent; caller parameters
 * are dropped.
 */
package com.bralevo.live.analytics;

import android.content.pm.PackageManager;

import com.facebook.AppEventsLogger;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;

import java.util.Arrays;
import java.util.List;

public class FacebookTrackerWrapper extends TrackerWrapper {

    private static final String FACEBOOK_APP_ID_MANIFEST_KEY = "com.facebook.sdk.ApplicationId";

    /**
     * Static, so every instance shares one logger, and each wrapper constructed with an ID
     * replaces it.
     */
    private static AppEventsLogger facebookLogger;

    public FacebookTrackerWrapper() {
        String facebookID = null;
        try {
            facebookID =  (String) U.app().getApplicationContext().getPackageManager().getApplicationInfo(
                    U.app().getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData.get(FACEBOOK_APP_ID_MANIFEST_KEY);
        } catch (PackageManager.NameNotFoundException nnfe) {
        }
        // A missing package or a missing manifest key both leave facebookID null, which skips the
        // logger and the event list.
        if (facebookID != null) {
            facebookLogger = AppEventsLogger.newLogger(U.app());
            trackedEvents.addAll(Arrays.asList(
                ApplicationTracking.APPLICATION_FIRST_LAUNCH,
                ApplicationTracking.APPLICATION_LAUNCH,
                ApplicationTracking.REGISTRATION_SUCCESS,
                ApplicationTracking.TAP_CASHIER,
                ApplicationTracking.DEPOSIT_SUCCESS
            ));
        }
    }

    @Override
    public final void track(ApplicationTracking.Event event,
                      List<Pair<String, String>> params) {
        if (facebookLogger != null && shouldLog(event)) {
            facebookLogger.logEvent(event.eventName);
        }
    }
}

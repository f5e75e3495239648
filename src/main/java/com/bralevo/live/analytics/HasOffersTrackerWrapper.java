/*
 * Reports registration success to HasOffers through MobileAppTracker when
 * UIConfigUtils.supportsHasoffers() allows it. The constructor initialises the tracker with the
 * configured advertiser ID and key, starts session measurement and keeps the tracker in a static
 * field that track checks. Only the event name is sent.
 */
package com.bralevo.live.analytics;

import com.mobileapptracker.MobileAppTracker;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;

import java.util.Arrays;
import java.util.List;

public class HasOffersTrackerWrapper extends TrackerWrapper {

    static MobileAppTracker instance;

    public HasOffersTrackerWrapper() {
        if (UIConfigUtils.supportsHasoffers()) {
            MobileAppTracker.init(U.app().getApplicationContext(),
                    U.app().getConfig().integration.hasoffersAdvertiserId,
                    U.app().getConfig().integration.hasoffersKey);
            instance = MobileAppTracker.getInstance();
            instance.measureSession();
            instance.setDebugMode(true);

            trackedEvents.addAll(Arrays.asList(
                    ApplicationTracking.REGISTRATION_SUCCESS
            ));
        }
    }

    @Override
    public final void track(ApplicationTracking.Event event,
                            List<Pair<String, String>> params) {
        // instance stays null when support is off, so this check turns track into a no-op.
        if (instance != null && shouldLog(event)) {
            instance.measureAction(event.eventName);
        }
    }
}

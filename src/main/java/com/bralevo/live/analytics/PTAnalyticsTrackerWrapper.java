/*
 * Routes every event to PTAnalytics in real-money mode whenever PTAnalytics is enabled in the
 * configuration.
 */
package com.bralevo.live.analytics;

import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;

import java.util.List;

public class PTAnalyticsTrackerWrapper extends TrackerWrapper {

    public PTAnalyticsTrackerWrapper() {
        // Creates the shared PTAnalytics instance that trackEvent needs before any event is sent.
        PTAnalytics.init(PTAnalytics.Mode.REAL);
    }

    @Override
    public final void track(ApplicationTracking.Event event,
                      List<Pair<String, String>> params) {
        if (shouldLog(event)) {
            PTAnalytics.trackEvent(event, params);
        }
    }

    @Override
    protected boolean shouldLog(ApplicationTracking.Event event) {
        // Skips the base check entirely, so trackedEvents, which this class never fills, plays no
        // part.
        return U.app().getConfig().integration.enablePTAnalytics;
    }
}

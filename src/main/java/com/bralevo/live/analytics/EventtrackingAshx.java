package com.bralevo.live.analytics;

import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.List;

/**
 * Coral's event-tracking pixel (eventtracking.ashx). No ApplicationTracking event goes to it; the
 * brand code calls track(eventId, playerId) directly. Its host is in no config, so the event is
 * only logged.
 */
public class EventtrackingAshx extends TrackerWrapper {

    @Override
    public void track(ApplicationTracking.Event event, List<Pair<String, String>> params) {
        if (shouldLog(event)) {
            track(event.eventName, null);
        }
    }

    public static void track(String eventId, String playerId) {
        Utils.logD("EventtrackingAshx", "event " + eventId + (playerId != null ? " player " + playerId : ""));
    }
}

package com.bralevo.live.analytics;

import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One analytics tracker behind ApplicationTracking. A subclass lists the events it sends in
 * trackedEvents.
 */
public abstract class TrackerWrapper {
    protected final Set<ApplicationTracking.Event> trackedEvents = new HashSet<ApplicationTracking.Event>();

    public abstract void track(ApplicationTracking.Event event, List<Pair<String, String>> params);

    protected boolean shouldLog(ApplicationTracking.Event event) {
        return trackedEvents.contains(event);
    }
}

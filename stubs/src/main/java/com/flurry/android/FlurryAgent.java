// Stand-in for Flurry Analytics (com.flurry.android), which is not served at the version tried.
// Logged events are kept in memory only.
package com.flurry.android;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {

    private static final List<String> EVENTS = new ArrayList<>();

    public static synchronized void logEvent(String eventId) {
        EVENTS.add(eventId);
    }
}

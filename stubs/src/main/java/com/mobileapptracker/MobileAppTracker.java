// Stand-in for MobileAppTracker (HasOffers/TUNE SDK, com.mobileapptracker), which is not served.
// Measured sessions and actions are kept in memory, for a test to read.
package com.mobileapptracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobileAppTracker {

    private static MobileAppTracker instance;

    private final String advertiserId;
    private final String conversionKey;
    private boolean debugMode;
    private final List<String> measured = new ArrayList<>();

    private MobileAppTracker(String advertiserId, String conversionKey) {
        this.advertiserId = advertiserId;
        this.conversionKey = conversionKey;
    }

    public static synchronized MobileAppTracker init(Context context, String advertiserId, String conversionKey) {
        instance = new MobileAppTracker(advertiserId, conversionKey);
        return instance;
    }

    public static synchronized MobileAppTracker getInstance() {
        return instance;
    }

    public void measureSession() {
        measured.add("session");
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void measureAction(String eventName) {
        measured.add(eventName);
    }

    /** What was measured, oldest first: "session" for a session, else the action's name. */
    public List<String> measured() {
        return new ArrayList<>(measured);
    }
}

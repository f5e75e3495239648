// Stand-in for the PribeLix library entry point (com.pribelix.android.sdk), whose class is missing
// from the first commit. Registered events and the tracking id are kept in memory, for a test to
// read.
package com.pribelix.android.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OlAndroidLibrary {

    private static OlAndroidLibrary instance;

    private final Context context;
    private Options options = new Options();
    private String trackingId;
    private final List<String[]> appEvents = new ArrayList<>();

    private OlAndroidLibrary(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context, Options options) {
        getInstance(context).options = options;
    }

    public static synchronized OlAndroidLibrary getInstance(Context context) {
        if (instance == null) {
            instance = new OlAndroidLibrary(context);
        }
        return instance;
    }

    public void registerAppEvent(String name, String data) {
        appEvents.add(new String[]{name, data});
    }

    public void setTrackingID(String id) {
        trackingId = id;
    }

    public String getTrackingID() {
        return trackingId;
    }

    /** The events registered so far, each {name, data}, oldest first. */
    public List<String[]> appEvents() {
        return new ArrayList<>(appEvents);
    }
}

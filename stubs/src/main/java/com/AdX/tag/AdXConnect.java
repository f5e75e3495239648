// Stand-in for the AdX SDK's entry point (com.AdX.tag.AdXConnect), which no registry serves: an ad
// service, not rebuilt. It keeps the start and every event it is given, for a test to read; it
// sends nothing.
package com.AdX.tag;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AdXConnect {

    private static final List<String[]> events = new ArrayList<>();
    private static boolean started;

    private AdXConnect() {
    }

    /** Starts the SDK for the app (the install report); later calls change nothing. */
    public static synchronized void getAdXConnectInstance(Context context, boolean launch, int logLevel) {
        started = true;
    }

    /** Reports one event: its name, data and extra data. */
    public static synchronized void getAdXConnectEventInstance(Context context, String event, String data, String extra) {
        events.add(new String[]{event, data, extra});
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    /** The events reported so far, each {name, data, extra}, oldest first. */
    public static synchronized List<String[]> events() {
        return new ArrayList<>(events);
    }
}

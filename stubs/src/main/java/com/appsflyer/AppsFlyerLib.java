// Stand-in for the AppsFlyer Android SDK (com.appsflyer:af-android-sdk). 4.8.13 is served, but it
// lacks setOutOfStore and the static forms the app calls, and it posts to the vendor's servers.
// Events are kept in memory for a test to read. The conversion data request that startTracking
// makes waits for the vendor server's answer, whose part a test plays (answerConversion or
// failConversion); the listener hears it on the main thread. The AppsFlyer UID is made on first
// use and kept, as the SDK does on a fresh install.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final String PREFS = "appsflyer-data";
    private static final String UID_KEY = "AF_INSTALLATION";

    private String devKey;
    private String outOfStore;
    private String customerUserId;
    private AppsFlyerConversionListener conversionListener;
    /** The listener of a conversion request that waits for the server's answer. */
    private AppsFlyerConversionListener waiting;
    private final List<Map<String, Object>> trackedEvents = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setOutOfStore(String sourceName) {
        outOfStore = sourceName;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        conversionListener = listener;
        return this;
    }

    /** Starts the session and asks the server for the install's conversion data. */
    public synchronized void startTracking(Application application) {
        waiting = conversionListener;
    }

    public static synchronized void setCustomerUserId(String id) {
        INSTANCE.customerUserId = id;
    }

    public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> event = new HashMap<>();
        if (eventValues != null) {
            event.putAll(eventValues);
        }
        event.put("eventName", eventName);
        if (INSTANCE.customerUserId != null) {
            event.put("customerUserId", INSTANCE.customerUserId);
        }
        synchronized (INSTANCE) {
            INSTANCE.trackedEvents.add(event);
        }
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(UID_KEY, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
            prefs.edit().putString(UID_KEY, uid).apply();
        }
        return uid;
    }

    /** The events tracked so far, oldest first; each holds its values and "eventName". */
    public synchronized List<Map<String, Object>> trackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    /** The server's part: answers the waiting conversion request with the install's data. */
    public void answerConversion(final Map<String, String> conversionData) {
        final AppsFlyerConversionListener listener = takeWaiting();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallConversionDataLoaded(conversionData));
    }

    /** The server's part: the waiting conversion request fails with the message. */
    public void failConversion(final String errorMessage) {
        final AppsFlyerConversionListener listener = takeWaiting();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallConversionFailure(errorMessage));
    }

    private synchronized AppsFlyerConversionListener takeWaiting() {
        if (waiting == null) {
            throw new IllegalStateException("no conversion request is waiting");
        }
        AppsFlyerConversionListener listener = waiting;
        waiting = null;
        return listener;
    }
}

// Stand-in for AppsFlyer Android SDK 4.x (com.appsflyer:af-android-sdk), which is not served.
// Events are kept in memory only. No AppsFlyer server is reachable, so the conversion data request
// that startTracking makes fails, and the listener hears onInstallConversionFailure (on the main
// thread). The AppsFlyer UID is made on first use and kept, as the SDK does on a fresh install.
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
    private AppsFlyerConversionListener conversionListener;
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

    public void startTracking(Application application) {
        final AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onInstallConversionFailure("conversion data unavailable: AppsFlyer server not reachable"));
        }
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> event = new HashMap<>();
        if (eventValues != null) {
            event.putAll(eventValues);
        }
        event.put("eventName", eventName);
        trackedEvents.add(event);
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
}

package com.ralnevan.sdk.util;

import android.util.Log;

/**
 * The SDK's log: errors and the device events it notes, on the platform log.
 */
public final class Logger {
    private static final String TAG = "ralnevan";

    public enum LogEvent {
        DEVICE_BOOT_COMPLETE
    }

    private Logger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void event(LogEvent event, String details) {
        Log.i(TAG, event + (details == null || details.isEmpty() ? "" : ": " + details));
    }
}

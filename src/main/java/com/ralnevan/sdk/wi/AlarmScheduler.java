package com.ralnevan.sdk.wi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Map;

/**
 * Keeps the alarms of the listeners recorded in the "com.ralnevan.WakefulIntentService"
 * preferences armed: a listener's "_period" entry (milliseconds) and optional "_extra" entry (a
 * JSON object) make a repeating alarm that BaseAlarmReceiver receives. The receiver writes each
 * listener's "_lastAlarm" time there; the next alarm is due one period after it.
 */
public class AlarmScheduler {
    private static final String PERIOD = "_period";

    private final Context context;

    public AlarmScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Arms each recorded alarm that is not armed yet, or every one when force is set (after a
     * boot the system has dropped them all).
     */
    public void ensureAlive(boolean force) {
        SharedPreferences settings = context.getSharedPreferences("com.ralnevan.WakefulIntentService", Context.MODE_PRIVATE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (Map.Entry<String, ?> entry : settings.getAll().entrySet()) {
            if (!entry.getKey().endsWith(PERIOD) || !(entry.getValue() instanceof Long)) {
                continue;
            }
            String listener = entry.getKey().substring(0, entry.getKey().length() - PERIOD.length());
            long period = (Long) entry.getValue();
            Intent intent = new Intent(context, BaseAlarmReceiver.class).putExtra("listenerName", listener);
            if (settings.contains(listener + "_extra")) {
                intent.putExtra("alarmExtra", settings.getString(listener + "_extra", "{}"));
            }
            int flags = PendingIntent.FLAG_IMMUTABLE;
            if (!force && PendingIntent.getBroadcast(context, listener.hashCode(), intent, flags | PendingIntent.FLAG_NO_CREATE) != null) {
                continue;
            }
            long sinceLast = System.currentTimeMillis() - settings.getLong(listener + "_lastAlarm", 0);
            long delay = Math.max(0, Math.min(period, period - sinceLast));
            alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, period,
                    PendingIntent.getBroadcast(context, listener.hashCode(), intent, flags | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }
}

package com.ralnevan.sdk.wi;

import android.content.Context;

import java.util.Map;

/**
 * Work that an alarm runs. BaseAlarmReceiver makes the class named in the alarm's "listenerName"
 * extra with its public no-argument constructor and hands it the alarm's extras.
 */
public interface AlarmListener {
    void onTrigger(Context context, Map<String, String> alarmExtra);
}

package com.bralevo.live.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the click on a push notification. Its data is kept until the next screen opens:
 * preparePushIntentData moves it into that screen's intent (LoginActivity, WebgameActivity).
 */
public class OLGcmOnClickReceiver extends BroadcastReceiver {
    public static final String ACTION_OPEN_NOTIFICATION = "com.bralevo.live.c2dm.ACTION_OPEN_NOTIFICATION";

    private static Bundle pendingPushData;

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (OLGcmOnClickReceiver.class) {
            pendingPushData = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
        }
    }

    /**
     * Puts the kept push data (if any) into the intent as one Bundle extra named
     * ACTION_OPEN_NOTIFICATION, where LoginActivity reads it.
     */
    public static synchronized void preparePushIntentData(Intent intent) {
        if (pendingPushData != null) {
            intent.setAction(ACTION_OPEN_NOTIFICATION);
            intent.putExtra(ACTION_OPEN_NOTIFICATION, pendingPushData);
            pendingPushData = null;
        }
    }
}

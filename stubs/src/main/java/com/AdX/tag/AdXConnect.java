// Stand-in for the AdX tracking SDK (com.AdX.tag), which is not served. Its calls only report to
// AdX, so here they keep the events in memory.
package com.AdX.tag;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdXConnect {

    private static final List<String[]> EVENTS = new ArrayList<>();

    public static void getAdXConnectInstance(Context context, boolean update, int logLevel) {
    }

    public static synchronized void getAdXConnectEventInstance(Context context, String event, String data, String params) {
        EVENTS.add(new String[]{event, data, params});
    }
}

/*
 * Sends Google Analytics event hits for each AnalyticsEvent, using mappings loaded from the
 * google_analytics.conf JSON. The constructor creates the tracker from the analytics XML resource
 * and then calls init, which builds one EventMapping per enum value from the object under its
 * jsonname. send looks up that mapping, sets the screen name when one is given, and sends an event
 * hit with the given value. start and stop send nothing.
 */
package com.bralevo.live.api.impl;

import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.IAnalyticsAPI;
import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class GoogleAnalyticsWrapper implements IAnalyticsAPI {
    public static final String DEFAULT_CATEGORY = "Event";

    private String key;
    private HashMap<AnalyticsEvent, EventMapping> mapping = new HashMap<AnalyticsEvent, EventMapping>();
    private Tracker tracker;

    public GoogleAnalyticsWrapper(CommonApplication app) {
        tracker = GoogleAnalytics.getInstance(app).newTracker(R.xml.analytics);
        try {
            // A JSONException is only logged. Mappings put before the failing entry stay, while
            // later events have no mapping and send skips them.
            init(AppConfig.readConfFile("google_analytics.conf"));
        } catch (JSONException e) {
            Utils.logError("GoogleAnalytics", "can't init", e);
        }
    }

    private void init(String json) throws JSONException{
        log("init");

        JSONObject conf = new JSONObject(json);

        key = conf.getString("key");

        for(AnalyticsEvent ev : AnalyticsEvent.values()) {
            mapping.put(ev, EventMapping.fromJson(conf.getJSONObject(ev.jsonname)));
        }

        log("init ends");
    }

    public void start() {
    }

    public void send(AnalyticsEvent id) {
        // Sends with value 0, which mappings with requireValue only flag in the log.
        send(id, 0);
    }

    public void send(AnalyticsEvent id, int value) {
        EventMapping m = mapping.get(id);
        if(m == null) {
            log("Event "+id+" has no mapping, not sent");
            return;
        }

        // The requirement is only logged, and the hit is still sent with value 0.
        if(value == 0 && m.requireValue) {
            log("Event "+id+" requires value other than 0 !!!");
        }

        if(!TextUtils.isEmpty(m.pageView)) {
        	// The screen name stays set on the tracker, so it also applies to later hits from
        	// events without a pageView.
        	tracker.setScreenName(m.pageView);
            log("tracker.trackPageView("+m.pageView+")");
        }

        // Build and send an Event.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(m.category)
                .setAction(m.action)
                .setLabel(m.label)
                .setValue(value)
                .build());
        log("tracker.trackEvent("+m.category+", "+m.action+", "+m.label+", "+value+")");
    }

    public void stop() {
        log("tracker.stopSession()");
    }

    private void log(String msg) {
        Utils.logD("GoogleAnalytics", msg);
    }


    static class EventMapping {
        final String category;
        final String action;
        final String label;
        final String pageView;
        final boolean requireValue;

        private EventMapping(String category, String action, String label, String pageView, boolean requireValue) {
            this.category = category;
            this.action = action;
            this.label = label;
            this.pageView = pageView;
            this.requireValue = requireValue;
        }

        static EventMapping fromJson(JSONObject o) throws JSONException {
            // category falls back to DEFAULT_CATEGORY, pageView falls back to an empty string so
            // send skips setScreenName, and requireValue falls back to false. A missing action or
            // label throws and aborts init.
            return new EventMapping(o.optString("category", DEFAULT_CATEGORY), // optional
                    o.getString("action"),
                    o.getString("label"),
                    o.optString("pageView"), // optional
                    o.optBoolean("requireValue", false)); // optional
        }
    }

}

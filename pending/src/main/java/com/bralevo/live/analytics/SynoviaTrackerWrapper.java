/*
 * Forwards a fixed set of application events to the Synovia app tracker. The constructor reads the
 * manifest key once and, only when it is present, creates the tracker, reports an app open and
 * adds the handled events to the inherited trackedEvents. track then turns each event and its
 * string parameters into an attribute map and sends it under the event id.
 */
package com.bralevo.live.analytics;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.synovia.apptracker.SynoviaAppTrackerTracker;
import com.synovia.apptracker.SynoviaTracker;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SynoviaTrackerWrapper extends TrackerWrapper {

	private static final String SYNOVIA_APP_TRACKER_MANIFEST_KEY = "com.synovia.apptracker.PUBLIC_KEY_BASE64_STRING";
	/**
	 * Fixed id handed to SynoviaAppTrackerTracker.getTracker together with the application
	 * context.
	 */
	private static final int SYNOVIA_APP_TRACKER_APPLICATION_ID = 307;
	
	private SynoviaTracker synoviaTracker = null;
	
	/**
	 * The tracker is created only when the manifest carries the public key meta-data. Otherwise
	 * synoviaTracker stays null, no events are registered, and track does nothing.
	 */
	public SynoviaTrackerWrapper() {
		// Initialize if key exists
		String key = null;
		try {
			ApplicationInfo ai = CommonApplication.getInstance().getApplicationContext().getPackageManager().getApplicationInfo(CommonApplication.getInstance().getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
			key = (String) ai.metaData.get(SYNOVIA_APP_TRACKER_MANIFEST_KEY);
		} catch (PackageManager.NameNotFoundException e) { }
		if (key != null) {
			synoviaTracker = SynoviaAppTrackerTracker.getTracker(CommonApplication.getInstance().getApplicationContext(), SYNOVIA_APP_TRACKER_APPLICATION_ID);
			synoviaTracker.trackOpen();
			
			trackedEvents.addAll(Arrays.asList(new ApplicationTracking.Event[] { 
				ApplicationTracking.APPLICATION_FIRST_LAUNCH,
				ApplicationTracking.TAP_REGISTER, ApplicationTracking.REGISTRATION_SUCCESS,
				ApplicationTracking.TAP_CASHIER,
				ApplicationTracking.DEPOSIT_SUCCESS,
			}));
		}
	}
	
	
	@Override
	public final void track(ApplicationTracking.Event event, List<Pair<String, String>> eventParameters) {
		if (synoviaTracker != null) {
			Map<String, Object> attributes = new HashMap<String, Object>();
			// The event name is stored as a true flag. A parameter whose key equals the event name
			// replaces that flag, since later puts win.
			attributes.put(event.eventName, Boolean.TRUE);
			for (Pair<String, String> kvp : eventParameters) {
				attributes.put(kvp.first, kvp.second);
			}
			synoviaTracker.track(event.id, attributes);
		}
	}

}

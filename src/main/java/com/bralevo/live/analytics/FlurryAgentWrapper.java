/*
 * Logs selected application events to Flurry, each as a single event name built from the event's
 * name followed by its parameters rendered as text.
 */
package com.bralevo.live.analytics;

import com.flurry.android.FlurryAgent;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;

import java.util.Arrays;
import java.util.List;

public class FlurryAgentWrapper extends TrackerWrapper {
	
	public FlurryAgentWrapper() {
		trackedEvents.addAll(Arrays.asList(new ApplicationTracking.Event[]{
			ApplicationTracking.LOGIN_SUCCESS,
			ApplicationTracking.TAP_REGISTER,
			ApplicationTracking.REGISTRATION_SUCCESS,
			ApplicationTracking.TAP_SKIP_INTRO,
			ApplicationTracking.TAP_LOGOUT,
			ApplicationTracking.TAP_CASHIER,
			ApplicationTracking.CLOSE_CASHIER,
			ApplicationTracking.TAP_SKIP_INTRO,
			ApplicationTracking.TAP_TABLE
		}));
	}

	
	@Override
	public void track(ApplicationTracking.Event event, List<Pair<String, String>> eventParameters) {
		// Only events that pass the inherited shouldLog check are sent. The logged name is the
		// event name, then " : ", then the parameter text.
		if (shouldLog(event))
			FlurryAgent.logEvent(event.eventName + " : " + getParamsString(eventParameters));

	}
	
	/**
	 * Renders the pairs as quoted key-value text. For example, pairs (a,1) and (b,2) give
	 * ["a":"1","b":"2"], and an empty list gives [].
	 */
	public static String getParamsString(List<Pair<String, String>> parameters) {
		StringBuilder res = new StringBuilder();
		res.append("[");
		for (Pair<String, String> paramPair : parameters) {
			res.append("\"").append(paramPair.first).append("\":\"").append(paramPair.second).append("\"").append(",");
		}
		// Drop the trailing comma, if any
		if (!parameters.isEmpty())
			res.deleteCharAt(res.length() - 1);
		res.append("]");
		return res.toString();
	}
	
}

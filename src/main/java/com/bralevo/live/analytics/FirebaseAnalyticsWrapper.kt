/*
 * Forwards a fixed set of application tracking events to Firebase Analytics, each as a
 * SELECT_CONTENT event. The constructor fills the inherited trackedEvents list. track then calls
 * shouldLog, which requires both the base class check and the useGooglePlugin boolean resource to
 * be true. Only then does it build a Bundle and log it.
 */
package com.bralevo.live.analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.bralevo.live.R
import com.bralevo.live.utils.ApplicationTracking
import com.bralevo.live.utils.Pair
import com.bralevo.live.utils.U

import java.util.Arrays

class FirebaseAnalyticsWrapper : TrackerWrapper() {

	/**
	 * Obtained once per wrapper from the application context that U.app() returns.
	 */
	private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(U.app())

	init {
		trackedEvents.addAll(Arrays.asList(
				ApplicationTracking.LOGIN_SUCCESS,
				ApplicationTracking.TAP_REGISTER,
				ApplicationTracking.REGISTRATION_SUCCESS,
				ApplicationTracking.TAP_SKIP_INTRO,
				ApplicationTracking.TAP_LOGOUT,
				ApplicationTracking.TAP_CASHIER,
				ApplicationTracking.CLOSE_CASHIER,
				ApplicationTracking.TAP_SKIP_INTRO,
				ApplicationTracking.TAP_TABLE))
	}

	/**
	 * Each event of the list is logged as SELECT_CONTENT with id and name as item params; params
	 * is ignored.
	 */
	override fun track(event: ApplicationTracking.Event?, params: List<Pair<String, String>>?) {
		if (event == null || !shouldLog(event)) return

		val eventParams = Bundle()
		eventParams.putString(FirebaseAnalytics.Param.ITEM_ID, event?.id.toString())
		eventParams.putString(FirebaseAnalytics.Param.ITEM_NAME, event?.eventName)
		// Every event carries the same fixed content type, so logged events differ only by item id
		// and item name.
		eventParams.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Analytics")

		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, eventParams)
	}

	override fun shouldLog(event: ApplicationTracking.Event): Boolean {
		return super.shouldLog(event) && U.resources().getBoolean(R.bool.useGooglePlugin)
	}
}

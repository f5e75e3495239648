/*
 * Limits AppsFlyer reporting to explicit key-and-map calls and seeds default campaign cookies for
 * the mobile domain. initialize writes a default profile and referrer only when none of the four
 * native cookies is present, so existing campaign data is never overwritten. Standard
 * ApplicationTracking events are ignored.
 */
package com.bralevo.live.analytics;

import com.appsflyer.AppsFlyerLib;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoralAppsflyerWrapper extends AppsflyerWrapper {
	private static final String COOKIE_DOMAIN = "mobile.coral.co.uk";

	public CoralAppsflyerWrapper() {
		super(U.config().integration.appsflyerType);
	}

	public static void initialize() {
		// Set the default campaign cookie when no native campaign cookies are present.
		HashMap<String, String> cookie = Utils.getCookies("mobile.coral.co.uk");
		// The presence of any one of the four cookies counts as existing campaign data and skips
		// the default.
		if (!cookie.containsKey("nativeAdvertiser") && //
				!cookie.containsKey("nativeClientType") && //
				!cookie.containsKey("nativeProfileId") && //
				!cookie.containsKey("nativeReferrer")) {
			setCookie(new CookieData("0afulcandr", "a_18445b_7432"));
		}
	}

	@Override
	public void track(ApplicationTracking.Event event, List<Pair<String, String>> eventParameters) {
		//no standard events 
	}

	/**
	 * Sends the event name and values to AppsFlyer unchanged, using the application context.
	 */
	public void track(String key, Map<String, Object> eventValue) {
		AppsFlyerLib.trackEvent(CommonApplication.getInstance().getApplicationContext(), key, eventValue);
	}

	/**
	 * Sets the campaign cookies (profile and btag, with the native advertiser and client type)
	 * that the brand's pages read.
	 */
	private static void setCookie(CookieData data) {
		CookieManager cookies = CookieManager.getInstance();
		String url = "https://" + COOKIE_DOMAIN;
		// Each call stores a single name=value cookie on the https URL of COOKIE_DOMAIN.
		cookies.setCookie(url, "nativeProfileId=" + data.profile);
		cookies.setCookie(url, "nativeReferrer=" + data.btag);
		cookies.setCookie(url, "nativeAdvertiser=" + CoralAppsflyerHelper.NATIVE_ADVERTISER);
		cookies.setCookie(url, "nativeClientType=" + CoralAppsflyerHelper.NATIVE_CLIENT_TYPE);
	}
}

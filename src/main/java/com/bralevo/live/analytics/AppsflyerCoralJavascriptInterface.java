/*
 * Exposes tracking calls to web page JavaScript and reports them as AppsFlyer events. Registration
 * and first deposit arrive through the @JavascriptInterface methods, while login comes from native
 * code through onLogin. Each call builds a parameter map and passes it to AppsFlyerLib.trackEvent
 * with the stored context.
 */
package com.bralevo.live.analytics;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.appsflyer.AppsFlyerLib;
import com.bralevo.live.core.api.UMSLoginResponseInfo;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class AppsflyerCoralJavascriptInterface {

	private static final String TAG = AppsflyerCoralJavascriptInterface.class.getSimpleName();

	private Context cont;
	private String playerId = null;

	public AppsflyerCoralJavascriptInterface(Context context) {
		this.cont = context;
	}

	public String getNamespace() {
		return "CoralAndroid";
	}

	@JavascriptInterface
	public void showAndroidToast(String toast) {
	}

	@JavascriptInterface
	public void trackNewUser(String playerId) {
		// The player code from the native login wins over the id supplied by the page, which is
		// used only when no login response exists.
		String javaPid = getUserId();
		if (javaPid == null) {
			javaPid = playerId;
		}
		sendRegisterUserId(javaPid);
	}

	@JavascriptInterface
	public void trackFirstDeposit(String depositAmount, String currencyCode, String currencySymbol) {
		// currencySymbol is not forwarded; only the amount and the currency code go into the
		// purchase event.
		sendDeposit(depositAmount, currencyCode);
	}

	public void onLogin(String playerId) {
		sendLoginUserId(playerId);
	}

	private void sendLoginUserId(String playerId) {
		Log.d(TAG, "[" + TAG + "]sendLoginUserId: " + playerId);

		// Sets the customer user id before sending af_login, so the login event already carries
		// it.
		AppsFlyerLib.setCustomerUserId(playerId);

		Map<String, Object> params = new HashMap<>();
		params.put("IMSPlayerID", playerId);
		AppsFlyerLib.trackEvent(cont, "af_login", params);
	}

	private void sendDeposit(String deposit, String currency) {
		Map<String, Object> params = new HashMap<>();
		params.put("af_revenue", deposit);
		params.put("af_currency", currency);

		Utils.logD(TAG, "sendDeposit: " + params.toString());

		AppsFlyerLib.trackEvent(cont, "af_purchase", params);
	}

	private void sendRegisterUserId(String playerId) {
		Log.d(TAG, "[" + TAG + "]sendRegisterUserId: " + playerId);

		Map<String, Object> params = new HashMap<>();
		params.put("IMSPlayerID", playerId);
		AppsFlyerLib.trackEvent(cont, "af_complete_registration", params);

		EventtrackingAshx.track("3", playerId);
	}
	
	
	
	public String getUserId() {
	    UMSLoginResponseInfo un = GameContext.getInstance().getUmsLoginResponseInfo();
	    // Returns null when no login response is stored, otherwise playerCode as a decimal string.
	    return un != null ? Long.toString(un.playerCode) : null;
	}
}

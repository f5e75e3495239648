/*
 * Turns UI login requests into LoginData for CoreAPI. Each public entry picks a LoginData.Type,
 * either from the wallet config or as a fixed type for temp token, OXI and UMS credentials. The
 * private login then adds device details and the server language. The class also stores UMS
 * results and the hashed password in GameContext, posts terms and password-change events, and
 * forwards logout.
 */
package com.bralevo.live.api.impl;

import android.annotation.SuppressLint;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.core.api.LoginData;
import com.bralevo.live.core.api.UMSLoginResponseInfo;
import com.bralevo.live.core.api.UMSPlayerInfo;
import com.bralevo.live.ezpush.EzPushApi;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.DeviceInfo;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.model.TermsAndCondition;

public class LoginAPI {
    @Deprecated
    LoginAPI(CoreAPI coreAPI, EventQueue eventQueue) {
        mCoreAPI = coreAPI;
        this.eventQueue = eventQueue;
    }

    public void browseToTermsAndConditions(TermsAndCondition tac) {
        // With terms disabled, nothing is shown and acceptance is reported straight to LiveAPI as
        // true.
        if (U.app().getConfig().features.termsConditionsEnabled) {
            eventQueue.postEvent(Event.EVENT_BROWSE_TO_TERMS_AND_CONDITIONS, tac);
        } else {
            U.app().getLiveAPI().termsAndConditionAccepted(true, tac);
        }
    }

    @SuppressLint("DefaultLocale")
    public void loginWithTempToken(String username, String token) {
        login(LoginData.Type.TEMP_TOKEN, username, token);
    }

    public void login(String username, String password) {
        final LoginData.Type type;
        // EXTERNAL_LOGIN maps to UMS_EXTERNAL_TOKEN and STANDALONE_UMS maps to UMS_CREDENTIALS.
        // STANDALONE, EXTERNAL_WALLET and FUND_TRANSFER map to CREDENTIALS, and any other config
        // gives a null type that is still passed on to CoreAPI.
        switch (GameContext.getInstance().getWalletConfig()) {
            case EXTERNAL_LOGIN:
                type = LoginData.Type.UMS_EXTERNAL_TOKEN;
                break;
            case STANDALONE_UMS:
                type = LoginData.Type.UMS_CREDENTIALS;
                break;
            case STANDALONE: // fall through
            case EXTERNAL_WALLET:// fall through
            case FUND_TRANSFER: type = LoginData.Type.CREDENTIALS;
                break;
            default:
                type = null;
        }
        login(type, username, password);
    }

    private void login(LoginData.Type type, String username, String password) {
        DeviceInfo info = Utils.getDeviceInfo();
        // The smartphone flag feeds both the "Smartphone"/"Tablet" and "smartphone"/"tablet"
        // fields. The model is cut to 50 characters, so a 62-character model sends its first 50
        // and shorter ones pass unchanged.
        LoginData.DeviceInfo deviceInfo = new LoginData.DeviceInfo(
                "native"
                , info.smartphone ? "Smartphone" : "Tablet"
                , info.model.length() > 50 ? info.model.substring(0, 50) : info.model
                , "android"
                , info.osVersion
                , info.network
                , info.appVersion
                , info.resolution
                , "Android"
                , "ANDROID_NATIVE_APP"
                , info.smartphone ? "smartphone" : "tablet");

        mCoreAPI.login(
                new LoginData(
                        type,
                        username,
                        password,
                        deviceInfo,
                        U.app().getLanguageManager().getLanguageForServer()
                )
        );
    }

    public String getHashedPassword(String username, String password, int salt) {
        String result = mCoreAPI.getHashedPassword(username, password, salt);
        // Each call overwrites the hash cached in GameContext with the new result before returning
        // it.
        GameContext.getInstance().setHashedPassword(result);
        return result;
    }

    public void logout(boolean forceLogout) {
        mCoreAPI.logout(forceLogout);
    }

    public void loginWithOxi(String cancelURL, String successURL) {
        // For OXI, the cancel and success URLs fill the username and password slots of LoginData.
        login(LoginData.Type.UMS_OXI, cancelURL, successURL);
    }

    public void loginToUMS(String userName, String hashedPassword) {
        login(LoginData.Type.UMS_CREDENTIALS, userName, hashedPassword);
    }

    public void onUMSPlayerInfo(UMSPlayerInfo playerInfo) {
        GameContext.getInstance().setUmsPlayerInfo(playerInfo);

        // Player info is stored regardless of flags. Country code and regulation icons update only
        // when location-based regulations are on, push tags update only when EzPush is on, and
        // both can apply on the same call.
        if (U.config().regulations.regulationsByLocationEnabled) {
            U.app().saveCountryCode(playerInfo.countryCode);
            ConfigurationManager.getRegulationsConfig().updateRegulationsIcons();
        }

        if (U.config().integration.ezPushEnabled) {
            EzPushApi.updateTags(playerInfo);
        }
    }

    public void onUMSLoginInfo(UMSLoginResponseInfo loginInfo) {
        GameContext.getInstance().setUmsLoginResponseInfo(loginInfo);
    }

    public void onChangePasswordRequested() {
        eventQueue.postEvent(Event.EVENT_CHANGE_PASSWORD_REQUESTED);
    }

    private final CoreAPI mCoreAPI;
    private final EventQueue eventQueue;
}

/*
 * Forwards each request to the static CoreWrapper, so callers work with one instance instead of
 * the wrapper directly. It also holds the single-thread executor that GeneratedCoreAPI uses to
 * queue these calls.
 */
package com.bralevo.live.core;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.config.enums.WalletConfiguration;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.LoginData;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.TokenType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CoreAPI {

    /**
     * Static, so every instance shares one worker thread, and queued calls run one at a time in
     * submission order.
     */
    static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Configure core with API factory.
     * @param apiFactory - factory
     */
    public void setAPIFactory(APIFactory apiFactory) {
        CoreWrapper.setAPIFactory(apiFactory);
    }

    /**
     * Passes a single input string to the core.
     */
    public void onReceive(String input) {
        CoreWrapper.onRecieve(input);
    }

    /**
     * Process reset request
     */
    public void reset() {
        CoreWrapper.reset();
    }

    /**
     * Process tnc request
     */
    public void onTermsAndCondition(boolean isHelpOpen) {
        CoreWrapper.onTermsAndCondition(isHelpOpen);
    }

    /**
     * Propagates logout request to core and tracks the logout
     * @param ummStop is UMM stop requested within logout request
     */
    public void logout(boolean ummStop) {
        CoreWrapper.requestLogout(ummStop);
        // Both events are tracked right after the logout request is handed over, without waiting
        // for any response.
        ApplicationTracking.track(ApplicationTracking.LOGOUT_SUCCESS);
        ApplicationTracking.track(ApplicationTracking.LOGOUT);
    }
    
    /**
     * Process server connection request
     * @param address - connection address
     */
    public void start(String address) {
        CoreWrapper.create(address);
    }

    public void requestToken(int epoch) {
        // A one-time cashier token is requested when the wallet uses fund transfer or the UI
        // config says to use the login token for the cashier. Otherwise a gameplay token is
        // requested.
        if (GameContext.getInstance().getWalletConfig() == WalletConfiguration.FUND_TRANSFER || UIConfigUtils.isUseLoginTokenForCashier()) {
            CoreWrapper.requestTempToken(TokenType.CASHIER_SHORT_ONE_TIME.getType());
        } else {
            CoreWrapper.requestTempToken(TokenType.GAMEPLAY.getType());
        }
    }

    public void requestUrls(String[] types, String epoch) {
        // The epoch string is passed to the core together with the URL types.
        CoreWrapper.UMSGetUrls(types, epoch);
    }

    public String getHashedPassword(String pwd, String salt1, int challenge) {
        return CoreWrapper.getHashedPassword(pwd, salt1, challenge);
    }

    public void login(LoginData loginData) {
        CoreWrapper.login(loginData);
    }

    public void requestChangePassword(String salt2, String passwordHash) {
        CoreWrapper.requestChangePassword(salt2, passwordHash);
    }

    public void requestUMSLogout() {
        CoreWrapper.requestUMSLogout();
    }

    public void requestTempTokenWithCallback(String type, CoreWrapper.OnTokenReceivedCallback callback) {
        CoreWrapper.requestTempTokenWithCallback(type, callback);
    }
}

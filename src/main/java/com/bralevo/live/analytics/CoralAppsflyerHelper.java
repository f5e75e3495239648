/*
 * Holds fixed attribution strings and combines them with the configured AppsFlyer key into the
 * InitParams object that the gci_sdk library is initialised with.
 */
package com.bralevo.live.analytics;

import com.galacoralinteractive.gci_sdk.InitParams;
import com.bralevo.live.utils.U;

/**
 * Only For Coral
 */
public class CoralAppsflyerHelper {

    public static final String NATIVE_CLIENT_TYPE = "casino";
    public static final String NATIVE_REFERRER = "a_18438b_7425";
    public static final String NATIVE_ADVERTISER = "incomeaccess";
    public static final String VDN_CORAL_DOMAIN = "mobile.casino-brand.example";
    public static final String NATIVE_PROFILE_ID = "0aflcandro";
    public static final String ORGANIC_PROFILE = "0aflcandro";
    public static final String MISSING_PROFILE = "0afelcandr";
    public static final String ERROR_PROFILE = "0afulcandr";
    public static final String ORGANIC_BTAG = "a_18438b_7425"; // same as referral
    public static final String MISSING_BTAG = "a_18441b_7428";
    public static final String ERROR_BTAG = "a_18445b_7432";

    public static void initialize() {
    }

    /**
     * Builds a new InitParams on every call and reads the AppsFlyer key from configuration at that
     * moment, so a later key change is picked up. Arguments are positional, with null first and an
     * empty string last.
     */
    public static InitParams getInitializationParameters() {
        return new InitParams(
                null,
                U.app().getConfig().integration.appsflyerKey,
                NATIVE_ADVERTISER,
                NATIVE_REFERRER,
                NATIVE_PROFILE_ID,
                MISSING_BTAG,
                MISSING_PROFILE,
                ERROR_BTAG,
                ERROR_PROFILE,
                ""
        );
    }


}

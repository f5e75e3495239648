package com.bralevo.live.analytics;

/**
 * The campaign a Coral install is attributed to: its profile id and btag (referrer).
 */
public class CookieData {
    public final String profile;
    public final String btag;

    public CookieData(String profile, String btag) {
        this.profile = profile;
        this.btag = btag;
    }
}

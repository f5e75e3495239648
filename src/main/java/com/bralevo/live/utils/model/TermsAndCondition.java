package com.bralevo.live.utils.model;

/**
 * Terms and conditions the server asks the player to accept at login: the page to read, the
 * version the Live2 decision request names, and which server asked (isLive2).
 */
public class TermsAndCondition {
    public final String url;
    public final String version;
    public final boolean isLive2;

    public TermsAndCondition(String url, String version, boolean isLive2) {
        this.url = url;
        this.version = version;
        this.isLive2 = isLive2;
    }
}

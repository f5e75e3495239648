package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Which web login page the login WebView serves; one per login strategy.
 */
public enum WebViewClientType {
    @SerializedName("htcmd")
    HTCMD,
    @SerializedName("ladbrokes")
    LADBROKES,
    @SerializedName("pp")
    PP,
    @SerializedName("bet365")
    BET365
}

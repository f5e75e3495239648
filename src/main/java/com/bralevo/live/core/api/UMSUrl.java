package com.bralevo.live.core.api;

/**
 * A URL template of the given type, as the Live1 core sends it in UMSGetUrls replies.
 */
public class UMSUrl {
    public final String type;
    public final String url;

    public UMSUrl(String type, String url) {
        this.type = type;
        this.url = url;
    }

    @Override
    public String toString() {
        return type + "=" + url;
    }
}

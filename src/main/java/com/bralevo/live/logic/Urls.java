package com.bralevo.live.logic;

import com.bralevo.live.config.Config;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.proto.user.GetUrlsResponse;
import com.bralevo.live.utils.Pair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * URL templates the server (UMS) supplies, keyed by their UMS url type (umsKey). Live1 delivers
 * them during initialization (ALL_URL_TYPES), Live2 after login.
 */
public enum Urls {
    LOGIN("login"),
    THIRD_PARTY_LOGIN("thirdPartyLogin"),
    FORGOT_PASSWORD("forgotPassword"),
    REGISTRATION("registration"),
    TERMS("terms"),
    AGCC("agcc"),
    CUSTOMER_SUPPORT("customerSupport"),
    PROMOTION("promotion"),
    AKATEK_CASHIER("akatekCashier");

    public static final String[] ALL_URL_TYPES;

    static {
        Urls[] values = values();
        ALL_URL_TYPES = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            ALL_URL_TYPES[i] = values[i].umsKey;
        }
    }

    public final String umsKey;
    private volatile String url;

    Urls(String umsKey) {
        this.umsKey = umsKey;
    }

    public String getUrl() {
        return url;
    }

    /** Forgets the templates of an earlier run; they come again from the server. */
    public static void initialize(Config config) {
        for (Urls u : values()) {
            u.url = null;
        }
    }

    public static Urls fromUmsKey(String umsKey) {
        for (Urls u : values()) {
            if (u.umsKey.equals(umsKey)) {
                return u;
            }
        }
        return null;
    }

    /** Each template by name: its UMS url type and its URL (null until the server sent it). */
    public static Map<String, Pair<String, String>> getUMSMap() {
        Map<String, Pair<String, String>> map = new LinkedHashMap<>();
        for (Urls u : values()) {
            map.put(u.name(), new Pair<>(u.umsKey, u.url));
        }
        return map;
    }

    /** Live1 reply; types not listed here are ignored. */
    public static void applyUMSUrls(UMSUrl[] urls) {
        if (urls == null) {
            return;
        }
        for (UMSUrl umsUrl : urls) {
            Urls u = fromUmsKey(umsUrl.type);
            if (u != null) {
                u.url = umsUrl.url;
            }
        }
    }

    /** Live2 reply; types not listed here are ignored. */
    public static void applyUMSUrls(List<GetUrlsResponse.Url> urls) {
        if (urls == null) {
            return;
        }
        for (GetUrlsResponse.Url umsUrl : urls) {
            Urls u = fromUmsKey(umsUrl.urlType);
            if (u != null) {
                u.url = umsUrl.url;
            }
        }
    }
}

package com.bralevo.live.utils;

import java.util.Map;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * A key found in the url (a placeholder such as "[gameCode]") is replaced by its value; every
     * other entry is appended as key=value. Values go in as given (callers encode where needed);
     * null values are skipped.
     */
    public static String fillUrlParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            String value = param.getValue();
            if (value == null) {
                continue;
            }
            int index = sb.indexOf(key);
            if (index >= 0) {
                sb.replace(index, index + key.length(), value);
            } else {
                sb.append(sb.indexOf("?") >= 0 ? '&' : '?').append(key).append('=').append(value);
            }
        }
        return sb.toString();
    }
}

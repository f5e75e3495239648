package com.bralevo.live.utils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * A placeholder key such as "[gameCode]" is replaced where the url holds it. A parameter name
     * the url already carries gets the new value; any other name is appended as key=value. Values
     * go in as given (callers encode where needed); null values are skipped.
     */
    public static String fillUrlParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            String value = param.getValue();
            if (value == null) {
                continue;
            }
            if (key.startsWith("[")) {
                int index = sb.indexOf(key);
                if (index >= 0) {
                    sb.replace(index, index + key.length(), value);
                }
                continue;
            }
            Matcher parameter = Pattern.compile("([?&])" + Pattern.quote(key) + "=[^&#]*").matcher(sb);
            if (parameter.find()) {
                sb.replace(parameter.start(), parameter.end(), parameter.group(1) + key + "=" + value);
            } else {
                sb.append(sb.indexOf("?") >= 0 ? '&' : '?').append(key).append('=').append(value);
            }
        }
        return sb.toString();
    }
}

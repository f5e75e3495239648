package com.bralevo.live.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills URL templates: buildUrl replaces each "[name]" placeholder with the value added under
 * that name. Values go in as given (callers encode where needed); a null value leaves its
 * placeholder as it is.
 */
public class URLBuilder {
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();

    public static URLBuilder newInstance() {
        return new URLBuilder();
    }

    public URLBuilder addParameter(String name, String value) {
        parameters.put(name, value);
        return this;
    }

    public String buildUrl(String template) {
        if (template == null) {
            return null;
        }
        String url = template;
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            if (parameter.getValue() != null) {
                url = url.replace("[" + parameter.getKey() + "]", parameter.getValue());
            }
        }
        return url;
    }
}

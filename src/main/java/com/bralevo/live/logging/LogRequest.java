package com.bralevo.live.logging;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One record for the remote log collector: keys from Constants with their values.
 */
public class LogRequest {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Map<String, Object> getData() {
        return data;
    }
}

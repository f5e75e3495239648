/*
 * Fills a static map from currency code to chip values, read from a JSON asset. Each init clears
 * the map first, so a call replaces the earlier data, and a null or empty file name leaves no
 * coins.
 */
package com.bralevo.live.configuration.currency;

import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chip values per currency, from the coins asset the config names
 * ([{"currency": "EUR", "values": [1, 5, 25]}, ...]). No file name means no coins.
 */
public class CurrencyConfig {
    private static final Map<String, List<Double>> coins = new HashMap<>();

    public static void init(String fileName) {
        coins.clear();
        if (fileName == null || fileName.isEmpty()) {
            return;
        }
        // The asset is read as UTF-8, and the reader is closed even when parsing fails.
        try (Reader reader = new InputStreamReader(U.context().getAssets().open(fileName), StandardCharsets.UTF_8)) {
            JsonArray array = JsonParser.parseReader(reader).getAsJsonArray();
            for (JsonElement element : array) {
                JsonObject entry = element.getAsJsonObject();
                List<Double> values = new ArrayList<>();
                for (JsonElement value : entry.getAsJsonArray("values")) {
                    values.add(value.getAsDouble());
                }
                // If a currency appears twice, its later entry replaces the earlier one.
                coins.put(entry.get("currency").getAsString(), values);
            }
        } catch (Exception e) {
            // Any read or format error is logged and swallowed; currencies stored before the bad
            // entry stay in the map.
            Utils.logError("CurrencyConfig", "Cannot read coins file " + fileName + ": " + e);
        }
    }
}

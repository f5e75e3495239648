package com.bralevo.live.config;

import android.content.Context;

import com.bralevo.live.config.enums.WalletConfiguration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reads a config JSON file from the assets into a Config. A file can first be read as a
 * PreParsingConfig and merged over another (a regulation file over the base file).
 */
public class Parser {
    private final Context context;
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(WalletConfiguration.class,
                    (JsonDeserializer<WalletConfiguration>) (json, type, ctx) -> WalletConfiguration.from(json.getAsString()))
            .create();

    public Parser(Context context) {
        this.context = context;
    }

    public Config parse(String fileName) {
        return parse(getPreParsingConfig(fileName));
    }

    public Config parse(PreParsingConfig config) {
        return gson.fromJson(config.json, Config.class);
    }

    /**
     * Throws IllegalStateException when the asset is missing or is not a JSON object.
     */
    public PreParsingConfig getPreParsingConfig(String fileName) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8)) {
            return new PreParsingConfig(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read config " + fileName, e);
        }
    }

    /**
     * Returns base with changes laid over it: objects merge key by key, any other value replaces
     * the base value. Neither argument is modified.
     */
    public static PreParsingConfig mergeChanges(PreParsingConfig base, PreParsingConfig changes) {
        JsonObject merged = base.json.deepCopy();
        merge(merged, changes.json);
        return new PreParsingConfig(merged);
    }

    private static void merge(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            JsonElement current = target.get(entry.getKey());
            if (current != null && current.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(current.getAsJsonObject(), entry.getValue().getAsJsonObject());
            } else {
                target.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    /**
     * The config's JSON tree before it is turned into a Config.
     */
    public static class PreParsingConfig {
        final JsonObject json;

        PreParsingConfig(JsonObject json) {
            this.json = json;
        }
    }
}

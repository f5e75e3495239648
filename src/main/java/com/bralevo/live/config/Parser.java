package com.bralevo.live.config;

import android.content.Context;

import com.bralevo.live.config.enums.WalletConfiguration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reads a config JSON file from the assets into a Config. A file can first be read as a
 * PreParsingConfig and merged over another (a regulation file over the base file). The options
 * saved on the config screen and the chosen preset's credentials are laid over it.
 */
public class Parser {
    private final Context context;
    private final ConfigPrefsInterface configPrefs;
    final Gson gson = new GsonBuilder()
            .registerTypeAdapter(WalletConfiguration.class,
                    (JsonDeserializer<WalletConfiguration>) (json, type, ctx) -> WalletConfiguration.from(json.getAsString()))
            .create();

    public Parser(Context context, ConfigPrefsInterface configPrefs) {
        this.context = context;
        this.configPrefs = configPrefs;
    }

    public ConfigPrefsInterface getConfigPrefsInterface() {
        return configPrefs;
    }

    public Config parse(String fileName) {
        return parse(getPreParsingConfig(fileName));
    }

    public Config parse(PreParsingConfig config) {
        configPrefs.read(this, config, ConfigUtils.options());
        Config parsed = gson.fromJson(config.json, Config.class);
        CredentialsProvider saved = configPrefs.getSavedCredentials();
        if (saved != null) {
            parsed.setCredentials(new CredentialsProvider[]{saved});
        }
        return parsed;
    }

    /**
     * The option's text as JSON of its type: a string as it is, anything else as JSON text.
     * Throws JsonParseException when the text is no value of the type.
     */
    public JsonElement toJson(String value, Type type) {
        JsonElement json = type == String.class ? new JsonPrimitive(value) : JsonParser.parseString(value);
        Object parsed = gson.fromJson(json.toString(), type);
        boolean isBoolean = type == boolean.class || type == Boolean.class;
        if ((parsed == null && !json.isJsonNull())
                || (isBoolean && !(json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()))) {
            throw new JsonParseException("Not a " + type.getTypeName() + ": " + value);
        }
        return json;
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
     * An option's value as it goes into the config's JSON tree.
     */
    public static class ValueHolder {
        final JsonElement value;

        public ValueHolder(JsonElement value) {
            this.value = value;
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

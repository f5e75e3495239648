/*
 * Stores config overrides in one SharedPreferences file per category, named by a fixed prefix plus
 * the category, and keeps the chosen credentials key in a separate preset file. read copies every
 * stored entry whose key matches an option in the metadata into a pre-parsing config, converting
 * the stored string to JSON by the option's type. Saves use commit, so the write finishes before
 * the caller goes on, e.g. before a restart.
 */
package com.bralevo.live.config.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.bralevo.live.config.Category;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigPrefsInterface;
import com.bralevo.live.config.ConfigUtils;
import com.bralevo.live.config.CredentialsProvider;
import com.bralevo.live.config.Parser;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class ConfigPrefsHelper implements ConfigPrefsInterface {
    private static final String CONFIG_PREFIX = "com.bralevo.prefs.config.";

    public static final String PRESET_CATEGORY = "preset";
    public static final String CREDENTIALS_KEY = "credentials_key";

    private final Context context;

    ConfigPrefsHelper(Context context) {
        this.context = context;
    }

    /**
     * The file name is built by string concatenation, which uses the category's toString, so enum
     * categories and the preset string each map to their own file.
     */
    private static SharedPreferences getPrefs(Context context, Object category) {
        return context.getSharedPreferences(CONFIG_PREFIX + category, Context.MODE_PRIVATE);
    }

    @Override
    public void read(Parser parser, Parser.PreParsingConfig config, List<ConfigOptionHolder> metadata) {
        for (Category category : Category.values()) {
            SharedPreferences prefs = getPrefs(context, category);
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                ConfigOptionHolder option = ConfigUtils.findByKey(entry.getKey(), metadata);
                // Stored keys with no matching option are skipped.
                if (null == option) {
                    continue;
                }
                // Values are saved with putString, so toString returns the raw text, which is then
                // converted by the option's type.
                Parser.ValueHolder valueHolder = new Parser.ValueHolder(parser.toJson(entry.getValue().toString(), option.getType()));
                ConfigUtils.putValueToConfig(entry.getKey(), category, valueHolder, config);
            }
        }
    }

    public void save(ConfigOptionHolder holder, String value) {
        save(context, holder, value);
    }

    @SuppressLint("CommitPrefEdits")
    public static void save(Context context, ConfigOptionHolder holder, String value) {
        getPrefs(context, holder.getCategory()).edit()
                .putString(holder.getKey(), value)
                .commit();
    }

    @SuppressLint("CommitPrefEdits")
    static void savePresetCredentials(Context context, PresetsManger.Preset preset) {
        getPrefs(context, PRESET_CATEGORY).edit()
                .putString(CREDENTIALS_KEY, preset.credentialsKey)
                .commit();
    }

    @Override
    @Nullable
    public CredentialsProvider getSavedCredentials() {
        Context context = this.context;
        if (context == null) {
            return null;
        }
        // Returns null when there is no context or no saved key. Otherwise it returns whatever
        // credentialsMap holds for that key.
        String currentCredentialsKey = getPrefs(context, PRESET_CATEGORY).getString(CREDENTIALS_KEY, null);
        if (currentCredentialsKey != null) {
            return PresetsManger.credentialsMap.get(currentCredentialsKey);
        } else {
            return null;
        }
    }

    @SuppressLint("CommitPrefEdits")
    static void clear(Context context) {
        // Covers every category file plus the preset file. Each file is emptied key by key and
        // committed.
        List<Object> categories = new ArrayList<>();
        categories.addAll(Arrays.asList(Category.values()));
        categories.add(PRESET_CATEGORY);
        for (Object category : categories) {
            SharedPreferences preferences = getPrefs(context, category);
            Map<String, ?> all = preferences.getAll();
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : all.keySet()) {
                editor.remove(key);
            }
            editor.commit();
        }
        U.app().getUserPreferences().clear();
        U.app().getPreferences().clear();
    }
}

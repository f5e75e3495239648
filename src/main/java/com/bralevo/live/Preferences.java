/*
 * Wraps one SharedPreferences instance chosen at construction and forwards typed reads and writes
 * to it; each write, removal or clear uses its own editor and apply(), so memory updates at once
 * and disk is written asynchronously.
 */
package com.bralevo.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

/**
 * SharedPreferences wrapper. Without a name it is the app's default preferences; with a name
 * (e.g. the encoded user login) a separate file.
 */
public class Preferences {
    /**
     * Fixed for the lifetime of the wrapper, so every call on one instance reads and writes the
     * same file.
     */
    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public Preferences(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app; the same name always opens the
        // same file.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void saveLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void saveInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        // Empties only the file this instance wraps, leaving other named files and the default
        // preferences untouched.
        prefs.edit().clear().apply();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }
}

/*
 * Loads from the app config URL, via Gson, a map of app-version keys to per-version settings for
 * wrapped games, and picks the settings matching the running app version. Selection takes the
 * entry with the highest version key not above the app version and ignores keys that are not four
 * dot-separated numbers. In each chosen entry, a nested `Android` block overrides the shared `url`
 * and `wrappedGamesList` when its own value is non-null. Download and JSON failures become
 * `InitializationException`s tagged with a network, parse or general failure result.
 */
package com.bralevo.live.webgame.entities;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.configuration.ConfigurationReader;
import com.bralevo.live.configuration.InitializationException;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.utils.NetworkUtils;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class WrappedGameConfig {

    /**
     * Valid version keys have exactly four numeric parts, such as 1.2.3.4.
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile("^\\d+\\.\\d+\\.\\d+\\.\\d+$");

    /**
     * Filled by Gson from the JSON object. Keys are version strings and values their settings.
     */
    public HashMap<String, VersionConfig> wrappedGames = new HashMap<>();

    /**
     * Caches the converted game list once it is non-empty. An empty result is recomputed on each
     * call.
     */
    private List<GameType> wrappedList = Collections.emptyList();

    /**
     * With no config URL this same empty instance is returned. Otherwise the result is a new
     * instance parsed from the download, not this object.
     */
    public WrappedGameConfig load() throws InitializationException {
        String configUrl = Urls.APP_CONFIG.getUrl();
        if (TextUtils.isEmpty(configUrl)) {
            return this;
        } else {
            return initFromUrl(configUrl);
        }
    }

    public static WrappedGameConfig initFromUrl(String url) throws InitializationException {
        try {
            return new Gson().fromJson(ConfigurationReader.readConfigurationUrl(url), WrappedGameConfig.class);
        } catch (NetworkUtils.DownloadException e) {
            // Network and SSL errors map to a network failure, wrong data to a parse failure, and
            // every other download result to a general failure.
            switch (e.getCheckResult()) {
                case NETWORK_ERROR:
                case SSL_ERROR:
                    throw new InitializationException(ConfigurationManager.ConfigurationEntity.WRAPPED_GAMES, ConfigurationManager.ConfigLoadResult.NETWORK_FAILURE);

                case WRONG_DATA_RECEIVED:
                    throw new InitializationException(ConfigurationManager.ConfigurationEntity.WRAPPED_GAMES, ConfigurationManager.ConfigLoadResult.PARSE_FAILURE);

                default:
                    throw new InitializationException(ConfigurationManager.ConfigurationEntity.WRAPPED_GAMES, ConfigurationManager.ConfigLoadResult.GENERAL_FAILURE);
            }
        } catch (JsonParseException parseException) {
            throw new InitializationException(ConfigurationManager.ConfigurationEntity.WRAPPED_GAMES, ConfigurationManager.ConfigLoadResult.PARSE_FAILURE);
        }
    }

    public String getUrl() {
        VersionConfig versionConfig = getVersionConfig();
        if(versionConfig == null)
            return null;
        // A non-null Android-specific URL wins over the shared one.
        if(versionConfig.Android != null && versionConfig.Android.url != null) {
            return versionConfig.Android.url;
        }
        return versionConfig.url;
    }

    public List<GameType> getWrappedGamesList() {
        if (wrappedList.size() != 0)
            return wrappedList;

        VersionConfig versionConfig = getVersionConfig();
        if(versionConfig == null)
            return wrappedList;
        // The Android list is used whenever it is non-null, even if empty, and the shared list is
        // then not consulted.
        if (versionConfig.Android != null && versionConfig.Android.wrappedGamesList != null) {
            wrappedList = Collections.unmodifiableList(convertToGameTypeList(versionConfig.Android.wrappedGamesList));
            return wrappedList;
        }
        if (versionConfig.wrappedGamesList != null) {
            wrappedList = Collections.unmodifiableList(convertToGameTypeList(versionConfig.wrappedGamesList));
            return wrappedList;
        }
        return wrappedList;
    }

    protected List<GameType> convertToGameTypeList(ArrayList<String> list) {
        List<GameType> result = new ArrayList<GameType>();
        // Each tag is converted with `GameType.fromTag` in its original order.
        for(String wrapped : list) {
            result.add(GameType.fromTag(wrapped));
        }
        return result;
    }

    /**
     * Returns null when the map is empty, when no key matches the version pattern, or when the app
     * version is below every valid key.
     */
    public VersionConfig getVersionConfig() {
        if (wrappedGames.isEmpty())
            return null;
        ArrayList<VersionComparable> entries = new ArrayList<VersionComparable>();
        for (String versionKey : wrappedGames.keySet()) {
            if (VERSION_PATTERN.matcher(versionKey).matches())
                entries.add(new VersionComparable(versionKey));
        }
        // Keys are sorted in ascending numeric order so that the scan below can stop at the first
        // key greater than the app version.
        Collections.sort(entries);

        if (entries.isEmpty())
            return null;

        VersionComparable myVersion = new VersionComparable(getVersionName());
        for (int i = 0; i < entries.size(); i++) {
            if (myVersion.compareTo(entries.get(i)) == -1) {
                if (i == 0)
                    return null;
                return wrappedGames.get(entries.get(i - 1).value);
            }
        }

        // No key exceeds the app version, so the highest one applies.
        return wrappedGames.get(entries.get(entries.size() - 1).value);
    }

    protected String getVersionName() {
        // A non-empty debug override replaces the real app version name.
        String debugHackedAppVersion = U.config().debug.debugHackedAppVersion;
        if(!TextUtils.isEmpty(debugHackedAppVersion)) {
            return debugHackedAppVersion;
        } else {
            return U.app().getVersionName();
        }
    }

    static class VersionComparable implements Comparable<VersionComparable> {

        public final String value;
        public final int[] subversions;

        public VersionComparable(String value) {
            this.value = value;
            String[] splitVersion = value.split("\\.");
            subversions = new int[4];
            // Only the first four parts are read, and missing ones stay 0, so "1.2" is treated as
            // 1.2.0.0. A non-numeric part makes `Integer.parseInt` throw `NumberFormatException`.
            for (int i = 0; i < 4 && splitVersion.length > i; i++) {
                subversions[i] = Integer.parseInt(splitVersion[i]);
            }
        }

        @Override
        public int compareTo(@NonNull VersionComparable another) {
            if (this == another)
                return 0;

            for (int i = 0; i < subversions.length; i++) {
                int result = compareInt(subversions[i], another.subversions[i]);
                if(result != 0)
                    return result;
            }
            return 0;
        }

        private int compareInt(int i1, int i2) {
            return (i1 < i2) ? -1 : ((i1 == i2) ? 0 : 1);
        }
    }

    public static class VersionConfig {
         public String url;
         public ArrayList<String> wrappedGamesList;

         /**
          * Optional nested block whose non-null fields take priority over the fields of its parent
          * entry.
          */
         public VersionConfig Android;
    }
}

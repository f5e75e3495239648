/*
 * Picks one version-specific block from the wrappedGames map by comparing its dotted version keys
 * with the running app version, then exposes that block's URL and wrapped game list. getUrl and
 * getWrappedGamesList both go through getVersionConfig, and each prefers the nested Android
 * block's value over the shared one. Only keys made of four numeric parts take part in the choice.
 * The chosen config and a non-empty game list are kept in fields after the first lookup.
 */
package com.bralevo.live.configuration;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevo.live.configuration.regulations.RegulationsDTO;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

@GsonConfig
public class NativeApplicationConfig {
    private static final Pattern VERSION_PATTERN = Pattern.compile("^\\d+\\.\\d+\\.\\d+\\.\\d+$");
    /**
     * Set only when the app version is at or above the highest key; the other outcomes are
     * computed again on each call.
     */
    private VersionConfig cachedVersionConfig = null;

    private RegulationsDTO regulations;

    private HashMap<String, VersionConfig> wrappedGames = new HashMap<>();
    private List<GameType> wrappedList = Collections.emptyList();

    @Nullable
    public RegulationsDTO getRegulations() {
        return regulations;
    }

    @Nullable
    public String getUrl() {
        VersionConfig config = getVersionConfig();
        if (config == null) {
            return null;
        }

        if (config.Android != null && config.Android.url != null) {
            return config.Android.url;
        } else {
            return config.url;
        }
    }

    @NonNull
    public List<GameType> getWrappedGamesList() {
        // A non-empty list is reused, while an empty one is looked up again on the next call.
        if (wrappedList.size() != 0) {
            return wrappedList;
        }

        VersionConfig config = getVersionConfig();
        if (config == null) {
            return wrappedList;
        }

        // The Android-specific list wins when present; when neither list is set, the empty list
        // stays.
        if (config.Android != null && config.Android.wrappedGamesList != null) {
            wrappedList = Collections.unmodifiableList(convertToGameTypeList(config.Android.wrappedGamesList));
        } else if (config.wrappedGamesList != null) {
            wrappedList = Collections.unmodifiableList(convertToGameTypeList(config.wrappedGamesList));
        }

        return wrappedList;
    }

    private List<GameType> convertToGameTypeList(ArrayList<String> list) {
        ArrayList<GameType> arrayList = new ArrayList<>();
        for (String tag : list) {
            arrayList.add(GameType.fromTag(tag));
        }
        return arrayList;
    }

    @Nullable
    public VersionConfig getVersionConfig() {
        if (cachedVersionConfig != null) {
            return cachedVersionConfig;
        }
        if (wrappedGames.isEmpty()) return null;

        ArrayList<VersionComparable> sorted = new ArrayList<>();
        for (String version : wrappedGames.keySet()) {
            if (VERSION_PATTERN.matcher(version).matches()) {
                sorted.add(new VersionComparable(version));
            }
        }
        Collections.sort(sorted);
        if (sorted.isEmpty()) return null;

        VersionComparable current = new VersionComparable(getVersionName());
        for (int i = 0; i < sorted.size(); i++) {
            VersionComparable element = sorted.get(i);
            // compareTo only yields -1, 0 or 1, so -1 means the app version is strictly lower.
            if (current.compareTo(element) == -1) {
                if (i == 0) {
                    return null;
                } else {
                    return wrappedGames.get(sorted.get(i - 1).value);
                }
            }
        }
        // The app version is equal to or above every key, so the newest entry is used.
        cachedVersionConfig = wrappedGames.get(sorted.get(sorted.size() - 1).value);
        return cachedVersionConfig;
    }

    protected String getVersionName() {
        String debugAppVersion = U.config().debug.debugHackedAppVersion;
        // A non-empty debug override replaces the real version name.
        return TextUtils.isEmpty(debugAppVersion) ? U.app().getVersionName() : debugAppVersion;
    }

    static class VersionComparable implements Comparable<VersionComparable> {
        public final String value;
        public final int[] subversions;

        public VersionComparable(String value) {
            this.value = value;
            String[] parsed = value.split("\\.");
            subversions = new int[4];
            for (int i = 0; i < subversions.length && parsed.length > i; i++) {
                subversions[i] = Integer.parseInt(parsed[i]);
            }
        }

        @Override
        public int compareTo(@NonNull VersionComparable versionComparable) {
            if (this == versionComparable) return 0;
            for (int i = 0; i < subversions.length; i++) {
                int result = compareInt(subversions[i], versionComparable.subversions[i]);
                if (result != 0) return result;
            }
            return 0;
        }

        private int compareInt(int a, int b) {
            return (a < b) ? -1 : (a == b) ? 0 : 1;
        }
    }

    public static class VersionConfig {
        public String url;
        public HashMap<String, Integer> chromeVersionRestrictions;
        public VersionConfig Android;

        ArrayList<String> wrappedGamesList;

    }
}

package com.bralevo.live.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.bralevo.live.config.Config;

import java.util.Locale;

/**
 * The app's language: the regulation's language when the regulation forces it, else the device's.
 */
public class LanguageManager {
    private final String language;
    private final boolean forced;

    public LanguageManager(Resources resources, Config config) {
        Config.Regulations regulations = config == null ? null : config.regulations;
        if (regulations != null && regulations.regulation != null && regulations.regulation.forceLanguage) {
            language = regulations.regulation.language;
            forced = true;
        } else {
            language = resources.getConfiguration().locale.getLanguage();
            forced = false;
        }
    }

    /** Applies a forced language to the context's resources; otherwise leaves them. */
    @SuppressWarnings("deprecation")
    public void updateLocale(Context context) {
        if (!forced) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(locale);
        res.updateConfiguration(configuration, res.getDisplayMetrics());
    }

    /** Language code sent to Live1/Live2 at login, e.g. "en". */
    public String getLanguageForServer() {
        return language;
    }

    /** Language code for web pages (lobby, login page), e.g. "en". */
    public String getAdjustedLanguage() {
        return language;
    }
}

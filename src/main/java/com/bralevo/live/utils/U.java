package com.bralevo.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.Preferences;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.configuration.NativeApplicationConfig;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.navigation.SessionManager;

/**
 * Short accessors to the application and its parts.
 */
public final class U {
    private U() {
    }

    public static CommonApplication app() {
        return CommonApplication.getInstance();
    }

    /**
     * The screen on top while there is one (callers start activities from it), else the app.
     */
    public static Context context() {
        Context activity = app().getActivityContext();
        return activity != null ? activity : app().getApplicationContext();
    }

    public static Resources resources() {
        return app().getResources();
    }

    public static Config config() {
        return app().getConfig();
    }

    public static Config.Server serverConfig() {
        return app().getServerConfig();
    }

    /** Wrapped games (web lobby) configuration received from the server. */
    public static NativeApplicationConfig WGconfig() {
        return ConfigurationManager.getWrappedGameConfig();
    }

    public static Preferences prefs() {
        return app().getPreferences();
    }

    public static Preferences userPrefs() {
        return app().getUserPreferences();
    }

    public static Handler handler() {
        return app().getHandler();
    }

    public static EventQueue eventQueue() {
        return app().getEventQueue();
    }

    public static SessionManager sessionManager() {
        return app().getSessionManager();
    }

    public static boolean isTablet() {
        return UIConfigUtils.isTablet();
    }

    public static boolean isPort() {
        return UIConfigUtils.isPortrait();
    }

    /** Applies the application's fixed font scale and density to the activity's resources. */
    public static void ignoreZoomDeviceSettings(Activity activity) {
        Resources res = activity.getResources();
        Configuration configuration = app().ignoreZoomDeviceSettings(res.getConfiguration());
        res.updateConfiguration(configuration, res.getDisplayMetrics());
    }
}

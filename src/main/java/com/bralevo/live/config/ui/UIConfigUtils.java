package com.bralevo.live.config.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bralevo.live.config.Config;
import com.bralevo.live.config.Parser;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.U;

/**
 * Config and device checks used across the UI.
 */
public class UIConfigUtils {

    public static Parser defaultParser(Context context) {
        return new Parser(context);
    }

    /** Smallest width of 600dp or more. */
    public static boolean isTablet() {
        return U.context().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPhone() {
        return !isTablet();
    }

    public static boolean isPortrait() {
        return U.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isPhonePortrait() {
        return isPhone() && isPortrait();
    }

    public static boolean isTabletPortrait() {
        return isTablet() && isPortrait();
    }

    /** A phone whose full screen is 18:9 or longer. */
    public static boolean isPhone9x18() {
        if (!isPhone()) {
            return false;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) U.context().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && longSide * 9 >= shortSide * 18;
    }

    /** No Live1 address but a Live2 one: everything goes through Live2. */
    public static boolean isLive2Standalone() {
        Config config = U.config();
        return TextUtils.isEmpty(config.getLive1ServerAddress()) && !TextUtils.isEmpty(config.getServer().newLiveServerIp);
    }

    public static boolean isItalianRegulationEnabled() {
        return U.config().regulations.regulation == Regulation.ITALIAN;
    }

    public static boolean isUseLoginTokenForCashier() {
        return U.config().internal.useLoginTokenForCashier;
    }

    public static boolean supportsHasoffers() {
        return !TextUtils.isEmpty(U.config().integration.hasoffersAdvertiserId) || !TextUtils.isEmpty(U.config().integration.hasoffersKey);
    }

    /** The lobby's top-left button opens the menu rather than the exit dialog (enableLobbyMenu). */
    public static boolean isLobbyMenuEnabled() {
        return AppConfig.getBoolean(AppConfig.ENABLE_LOBBY_MENU);
    }
}

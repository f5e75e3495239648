/*
 * Static helpers for the UI: building a parser, listing option metadata, showing the preset
 * picker, copying to the clipboard, reading a version line and answering device and config
 * questions. The device checks read the app context's resources when they are called, so they
 * follow rotation and configuration changes. The config checks read U.config() or AppConfig on
 * every call rather than caching a value.
 */
package com.bralevo.live.config.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigUtils;
import com.bralevo.live.config.Parser;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.ui.fragments.ListFragment;
import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.U;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Config and device checks used across the UI.
 */
public class UIConfigUtils {

    public static Parser defaultParser(Context context) {
        // Each call makes a new Parser backed by a preferences helper for the same context.
        return new Parser(context, new ConfigPrefsHelper(context));
    }

    /** Every option of the config, grouped by category; values are set by the caller. */
    public static List<ConfigOptionHolder> retrieveMetadata() {
        return ConfigUtils.options();
    }

    public interface PresetCallback {
        void onPresetChosen(PresetsManger.Preset preset);
    }

    /** Lists the presets; the one chosen goes to the callback. */
    public static void showPresetsDialog(FragmentManager fragmentManager, PresetCallback callback) {
        // Presets appear in list order, and the one tapped goes to the callback unchanged.
        new ListFragment<>(PresetsManger.presets, new ListFragment.Adapter<PresetsManger.Preset>() {
            @Override
            public int itemLayoutId() {
                return R.layout.cmn_config_preset_row;
            }

            @Override
            public void bind(View item, PresetsManger.Preset preset) {
                ((TextView) item.findViewById(android.R.id.text1)).setText(preset.name);
                ((TextView) item.findViewById(android.R.id.text2)).setText(preset.config.toString());
            }

            @Override
            public void onItemChosen(PresetsManger.Preset preset) {
                callback.onPresetChosen(preset);
            }
        }).show(fragmentManager, "presets_dialog");
    }

    public static void copyToClipboard(Context context, String text, String toastText) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // toastText is also used as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(toastText, text));
        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
    }

    /** The first line of the config_btn.txt asset. */
    public static String getVersionString(Context context) {
        // Only the first line is read; an empty asset gives null, and try-with-resources closes
        // the reader either way.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("config_btn.txt")))) {
            return reader.readLine();
        } catch (IOException e) {
            // A missing asset or read error gives this fallback text instead of throwing.
            return "Can't get version :(";
        }
    }

    /** Smallest width of 600dp or more. */
    public static boolean isTablet() {
        // A phone reporting 411dp gives false, and a tablet reporting 600dp or more gives true.
        return U.context().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPhone() {
        return !isTablet();
    }

    /**
     * Landscape, square or undefined orientation all count as not portrait.
     */
    public static boolean isPortrait() {
        return U.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isPhonePortrait() {
        return isPhone() && isPortrait();
    }

    /** True when the config runs the app as a preview of its UI (debug.uiDesignerPreview). */
    public static boolean isUiDesignerPreview() {
        return U.config().debug.uiDesignerPreview;
    }

    public static boolean isTabletPortrait() {
        return isTablet() && isPortrait();
    }

    /** A phone whose full screen is 18:9 or longer. */
    public static boolean isPhone9x18() {
        if (!isPhone()) {
            return false;
        }
        // getRealMetrics measures the whole display, including system bar areas, so the ratio is
        // of the full screen.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) U.context().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Multiplying across keeps the maths in integers: 1080x2160 gives 2160*9 = 19440 >=
        // 1080*18 = 19440, so true; 1080x1920 gives 17280, so false; empty metrics (short side 0)
        // give false.
        return shortSide > 0 && longSide * 9 >= shortSide * 18;
    }

    /** No Live1 address but a Live2 one: everything goes through Live2. */
    public static boolean isLive2Standalone() {
        Config config = U.config();
        // TextUtils.isEmpty treats null and "" alike, so a blank Live1 address counts as absent.
        return TextUtils.isEmpty(config.getLive1ServerAddress()) && !TextUtils.isEmpty(config.getServer().newLiveServerIp);
    }

    public static boolean isItalianRegulationEnabled() {
        return U.config().regulations.regulation == Regulation.ITALIAN;
    }

    public static boolean isUseLoginTokenForCashier() {
        return U.config().internal.useLoginTokenForCashier;
    }

    public static boolean supportsHasoffers() {
        // Either the advertiser id or the key on its own is enough.
        return !TextUtils.isEmpty(U.config().integration.hasoffersAdvertiserId) || !TextUtils.isEmpty(U.config().integration.hasoffersKey);
    }

    /** The lobby's top-left button opens the menu rather than the exit dialog (enableLobbyMenu). */
    public static boolean isLobbyMenuEnabled() {
        return AppConfig.getBoolean(AppConfig.ENABLE_LOBBY_MENU);
    }
}

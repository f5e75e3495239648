package com.bralevo.live.logic;

import android.view.View;

import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.U;

/**
 * The game screens' first-use tooltips: each shows once, while the config shows tooltips.
 */
public final class TooltipManager {

    public enum Tooltip {
        FAV_POPUP
    }

    /** A tooltip to show next to its view (Event.EVENT_SHOW_TOOLTIP). */
    public static class TooltipState {
        public final Tooltip tooltip;
        public final View anchor;

        public TooltipState(Tooltip tooltip, View anchor) {
            this.tooltip = tooltip;
            this.anchor = anchor;
        }
    }

    private TooltipManager() {
    }

    /** True the first time it is asked for the key, while tooltips are shown at all. */
    public static boolean shouldShowTooltip(String prefsKey) {
        if (!AppConfig.showTooltips() || U.userPrefs().getBoolean(prefsKey, false)) {
            return false;
        }
        U.userPrefs().saveBoolean(prefsKey, true);
        return true;
    }
}

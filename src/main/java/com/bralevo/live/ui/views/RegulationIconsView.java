package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holder of the regulation icons; DisplayLocation names where a set of icons is shown
 * (RegulationIconsConfig picks the display configuration by it).
 */
public class RegulationIconsView extends LinearLayout {

    public enum DisplayLocation {
        BOTTOM_PANEL, LOBBY_MENU, GAME_MENU, LOBBY
    }

    public RegulationIconsView(Context context) {
        super(context);
    }

    public RegulationIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

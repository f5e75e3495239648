package com.bralevo.live.roulette.ui.views;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A game table's popup over the screen, around its content view.
 */
public class AIPopupWindow extends PopupWindow {

    public AIPopupWindow(View contentView) {
        super(contentView);
    }
}

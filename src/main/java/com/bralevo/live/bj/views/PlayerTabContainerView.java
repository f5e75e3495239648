/*
 * Lays out one equal-width PlayerTabView per seat of the current table, creating all of them once
 * in the constructor.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.logic.GameContext;

/**
 * The row of seat tabs: one PlayerTabView per seat of the current table.
 */
public class PlayerTabContainerView extends LinearLayout {
    private final PlayerTabView[] tabs;

    public PlayerTabContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Edit mode uses a fixed count so the layout preview needs no GameContext; otherwise the
        // count is read once, and a later change in seat count is not reflected.
        int count = isInEditMode() ? 7 : GameContext.getInstance().<BJContext>getCurrentContext().getSeatsCount();
        tabs = new PlayerTabView[count];
        for (int i = 0; i < count; i++) {
            tabs[i] = new PlayerTabView(context);
            // Zero width with weight 1 splits the row equally among the tabs.
            addView(tabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public PlayerTabView[] getTabs() {
        return tabs;
    }
}

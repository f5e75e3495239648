package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bet spot drawn on a desk, over its place's area; it shows how it is highlighted.
 */
public abstract class AbstractDropRectView extends View {

    /** How a spot shows: open to take, open to bet on, or plain. */
    public enum HighlightType {
        OPEN, BETTING, NONE
    }

    public AbstractDropRectView(Context context) {
        super(context);
    }

    public AbstractDropRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

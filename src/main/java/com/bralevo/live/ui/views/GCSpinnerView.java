package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralevo.live.R;

/**
 * The golden chip corner of the chip panel; it tells the player when golden chips can be bet.
 */
public class GCSpinnerView extends TextView {

    public GCSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showGCTooltip(boolean show) {
        setText(show ? getContext().getString(R.string.gc_tooltip_available) : "");
    }
}

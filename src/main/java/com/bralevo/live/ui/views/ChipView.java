package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A chip showing an amount (a seat tab's side bet).
 */
public class ChipView extends AbstractChipsView {

    public ChipView(Context context) {
        super(context);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

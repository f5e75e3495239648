/*
 * A TextView subclass with the two layout-inflation constructors; it adds no behaviour of its own
 * to TextView.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The game screens' text view.
 */
public class StyledTextView extends TextView {

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

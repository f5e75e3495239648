package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling list of balance_breakdown_holder (BalanceBreakdownHolderBinding); BalanceBreakdownDialog
 * finds it as a ScrollView and adds the rows.
 */
public class WCScrollView extends ScrollView {

    public WCScrollView(Context context) {
        super(context);
    }

    public WCScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WCScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

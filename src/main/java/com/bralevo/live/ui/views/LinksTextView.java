package com.bralevo.live.ui.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose links (spans in its text) can be clicked.
 */
public class LinksTextView extends TextView {

    public LinksTextView(Context context) {
        this(context, null);
    }

    public LinksTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}

package com.bralevo.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle for R.layout.web_game: the FrameLayout "container" that WebgameActivity puts the
 * web view into. The layout declares no variables.
 */
public abstract class WebGameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    protected WebGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}

package com.bralevo.live.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.config.ui.ConfigOptionPresenter;

/**
 * Binding for R.layout.layout_config_option: one option row of the config screen, with its name,
 * info and undo buttons, the input's container and the error line.
 */
public abstract class LayoutConfigOptionBinding extends ViewDataBinding {
    public final ViewGroup inputContainer;
    public final TextView undo;

    @Bindable
    protected ConfigOptionPresenter mPresenter;
    @Bindable
    protected String mName;

    protected LayoutConfigOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewGroup inputContainer, TextView undo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputContainer = inputContainer;
        this.undo = undo;
    }

    public abstract void setPresenter(@Nullable ConfigOptionPresenter presenter);

    public abstract void setName(@Nullable String name);
}

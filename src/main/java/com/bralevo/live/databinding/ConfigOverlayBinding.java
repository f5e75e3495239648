/*
 * Holds the two values that the config_overlay layout is bound to, a version string and a
 * ConfigOverlayPresenter, and provides the static ways to obtain a binding for that layout. The
 * inflate overloads without a binding component pass DataBindingUtil's default component to their
 * deprecated counterparts, which inflate R.layout.config_overlay and cast the result. The bind
 * methods do the same for a view that has already been inflated. The setters are abstract so that
 * a subclass can mark the matching part of the layout for rebinding when a value changes.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.config.ui.ConfigOverlayPresenter;

public abstract class ConfigOverlayBinding extends ViewDataBinding {
    /**
     * Read directly by the subclass when bindings run. It stays null until setVersion is called.
     */
    @Bindable
    protected String mVersion;
    /**
     * May be null; the subclass then ignores clicks and leaves the presenter-driven visibilities
     * at their default.
     */
    @Bindable
    protected ConfigOverlayPresenter mPresenter;

    protected ConfigOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVersion(@Nullable String Version);
    @Nullable
    public String getVersion() {
        return mVersion;
    }

    public abstract void setPresenter(@Nullable ConfigOverlayPresenter Presenter);
    @Nullable
    public ConfigOverlayPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ConfigOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, so callers do not need to pick one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ConfigOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns a general ViewDataBinding for R.layout.config_overlay, so it is
        // cast back to this type. When attachToRoot is false, the parent is used only for layout
        // parameters.
        return (ConfigOverlayBinding)inflateInternal(inflater, com.bralevo.live.R.layout.config_overlay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ConfigOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ConfigOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated view comes back detached and the caller
        // must add it to a hierarchy.
        return (ConfigOverlayBinding)inflateInternal(inflater, com.bralevo.live.R.layout.config_overlay, null, false, bindingComponent);
    }
    public static ConfigOverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ConfigOverlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for an existing view using the config_overlay layout id. The view
        // is expected to come from that layout.
        return (ConfigOverlayBinding)bind(bindingComponent, view, com.bralevo.live.R.layout.config_overlay);
    }
}

package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.lobby.BrandingContext;

/**
 * Typed handle for R.layout.menu_item, a merge layout of one menu row: the icon, the text and the
 * dot. Variables: branding and showDot.
 */
public abstract class MenuItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView menuItemText;
    @Bindable
    protected BrandingContext mBranding;
    @Bindable
    protected boolean mShowDot;
    protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView menuItemText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.menuItemText = menuItemText;
    }
    public abstract void setBranding(@Nullable BrandingContext Branding);
    public abstract void setShowDot(boolean ShowDot);
    /**
     * The layout observes no fields (MenuItemBindingImpl does not override this).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A merge layout: the root must be given and attached, its added views are the roots.
        return (MenuItemBinding)inflateInternal(inflater, R.layout.menu_item, root, attachToRoot, component);
    }
}

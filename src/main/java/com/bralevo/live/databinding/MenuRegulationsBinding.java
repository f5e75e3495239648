/*
 * Declares the binding for the menu_regulations layout. It exposes the regulations LinearLayout
 * and holds one bindable MenuWrapperData, whose setter each subclass supplies so it can mark the
 * binding dirty. The static inflate and bind overloads create or attach the binding, passing
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.ui.model.MenuWrapperData;

public abstract class MenuRegulationsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout regulations;
    /**
     * Read by getData and by the subclass's executeBindings, and written through setData.
     */
    @Bindable
    protected MenuWrapperData mData;
    /**
     * The subclass passes the LinearLayout it found in its bindings array. _localFieldCount is the
     * number of observed fields.
     */
    protected MenuRegulationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout regulations
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.regulations = regulations;
    }
    public abstract void setData(@Nullable MenuWrapperData Data);
    @Nullable
    public MenuWrapperData getData() {
        return mData;
    }
    @NonNull
    public static MenuRegulationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MenuRegulationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root. root may be null.
        return (MenuRegulationsBinding)inflateInternal(inflater, R.layout.menu_regulations, root, attachToRoot, component);
    }
    @NonNull
    public static MenuRegulationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MenuRegulationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent, so the caller must add the view.
        return (MenuRegulationsBinding)inflateInternal(inflater, R.layout.menu_regulations, null, false, component);
    }
    public static MenuRegulationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MenuRegulationsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from menu_regulations.
        return (MenuRegulationsBinding)bind(component, view, R.layout.menu_regulations);
    }
}

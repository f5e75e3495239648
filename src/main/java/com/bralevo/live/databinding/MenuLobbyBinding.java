/*
 * Declares the binding for the menu_lobby layout, with no view fields or variables of its own. The
 * static inflate and bind methods return it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;

public abstract class MenuLobbyBinding extends ViewDataBinding {
    protected MenuLobbyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static MenuLobbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MenuLobbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated views are added to root. root may be null.
        return (MenuLobbyBinding)inflateInternal(inflater, R.layout.menu_lobby, root, attachToRoot, component);
    }
    @NonNull
    public static MenuLobbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MenuLobbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (MenuLobbyBinding)inflateInternal(inflater, R.layout.menu_lobby, null, false, component);
    }
    public static MenuLobbyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MenuLobbyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from menu_lobby instead of inflating a new one.
        return (MenuLobbyBinding)bind(component, view, R.layout.menu_lobby);
    }
}

/*
 * Abstract binding for the cmn_login_wrapper layout that exposes only the included regulations
 * panel binding. All inflate and bind overloads resolve to R.layout.cmn_login_wrapper, and the
 * shorter forms use DataBindingUtil's default component. They return the subclass for that layout.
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

public abstract class CmnLoginWrapperBinding extends ViewDataBinding {
    @NonNull
    public final RegulationBottomPanelLoginLobbyBinding regulationsPanel;

    protected CmnLoginWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RegulationBottomPanelLoginLobbyBinding regulationsPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.regulationsPanel = regulationsPanel;
        // Marks the panel as contained, so its rebind requests are passed up through this binding.
        setContainedBinding(this.regulationsPanel);
    }

    @NonNull
    public static CmnLoginWrapperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CmnLoginWrapperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<CmnLoginWrapperBinding>inflateInternal(inflater, R.layout.cmn_login_wrapper, root, attachToRoot, component);
    }

    @NonNull
    public static CmnLoginWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CmnLoginWrapperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and returns a detached root.
        return ViewDataBinding.<CmnLoginWrapperBinding>inflateInternal(inflater, R.layout.cmn_login_wrapper, null, false, component);
    }

    public static CmnLoginWrapperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CmnLoginWrapperBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from cmn_login_wrapper; the cast depends on that layout
        // id.
        return (CmnLoginWrapperBinding)bind(component, view, R.layout.cmn_login_wrapper);
    }
}

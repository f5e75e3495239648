/*
 * Abstract binding for the cmn_login_webview layout that exposes a navigation panel view and the
 * binding of an included regulations bottom panel. All inflate and bind overloads resolve to
 * R.layout.cmn_login_webview, and the short forms supply DataBindingUtil's default component. The
 * included panel is registered as a contained binding when it is constructed.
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

public abstract class CmnLoginWebviewBinding extends ViewDataBinding {
    @NonNull
    public final View navigationPanel;

    @NonNull
    public final RegulationBottomPanelLoginLobbyBinding regulationsPanel;

    protected CmnLoginWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View navigationPanel, RegulationBottomPanelLoginLobbyBinding regulationsPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationPanel = navigationPanel;
        this.regulationsPanel = regulationsPanel;
        // Marks the panel as contained by this binding, so rebind requests from the panel are
        // routed up through this binding.
        setContainedBinding(this.regulationsPanel);
    }

    @NonNull
    public static CmnLoginWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CmnLoginWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root or only takes its layout
        // parameters.
        return ViewDataBinding.<CmnLoginWebviewBinding>inflateInternal(inflater, R.layout.cmn_login_webview, root, attachToRoot, component);
    }

    @NonNull
    public static CmnLoginWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CmnLoginWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Returns a detached root with no parent.
        return ViewDataBinding.<CmnLoginWebviewBinding>inflateInternal(inflater, R.layout.cmn_login_webview, null, false, component);
    }

    public static CmnLoginWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CmnLoginWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from cmn_login_webview; the cast depends on that layout
        // id.
        return (CmnLoginWebviewBinding)bind(component, view, R.layout.cmn_login_webview);
    }
}

/*
 * Abstract binding for the cmn_login layout that exposes its logo image and version text as public
 * fields. Every inflate and bind overload resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.cmn_login, and the shorter forms supply DataBindingUtil's default component, so callers
 * get back the concrete subclass for that layout.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;

public abstract class CmnLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView agccLogo;

    @NonNull
    public final TextView verNum;

    /**
     * Holds the two views that the subclass locates. _localFieldCount tells the base class how
     * many observed objects to track, and CmnLoginBindingImpl passes 0.
     */
    protected CmnLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView agccLogo, TextView verNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agccLogo = agccLogo;
        this.verNum = verNum;
    }

    @NonNull
    public static CmnLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CmnLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<CmnLoginBinding>inflateInternal(inflater, R.layout.cmn_login, root, attachToRoot, component);
    }

    @NonNull
    public static CmnLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CmnLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and gets no layout parameters
        // from a container.
        return ViewDataBinding.<CmnLoginBinding>inflateInternal(inflater, R.layout.cmn_login, null, false, component);
    }

    public static CmnLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CmnLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from cmn_login. The cast depends on the layout id matching
        // this class.
        return (CmnLoginBinding)bind(component, view, R.layout.cmn_login);
    }
}

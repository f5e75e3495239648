/*
 * Abstract binding for the cmn_progress layout that exposes its progress bar and message text and
 * holds an HlgrDialogViewModel. setViewModel is implemented by the concrete subclass, which stores
 * the model in mViewModel and schedules a rebind, and getViewModel reads that field back. The
 * inflate and bind overloads resolve to R.layout.cmn_progress, and the short forms use
 * DataBindingUtil's default component.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.dialogs.HlgrDialogViewModel;

public abstract class CmnProgressBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView textMessage;

    @Bindable
    protected HlgrDialogViewModel mViewModel;

    protected CmnProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progress, TextView textMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.textMessage = textMessage;
    }

    /**
     * Implementations store the model in mViewModel, which getViewModel returns, and schedule a
     * rebind.
     */
    public abstract void setViewModel(@Nullable HlgrDialogViewModel viewModel);

    @Nullable
    public HlgrDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CmnProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CmnProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<CmnProgressBinding>inflateInternal(inflater, R.layout.cmn_progress, root, attachToRoot, component);
    }

    @NonNull
    public static CmnProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CmnProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<CmnProgressBinding>inflateInternal(inflater, R.layout.cmn_progress, null, false, component);
    }

    public static CmnProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CmnProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from cmn_progress; the cast depends on that layout id.
        return (CmnProgressBinding)bind(component, view, R.layout.cmn_progress);
    }
}

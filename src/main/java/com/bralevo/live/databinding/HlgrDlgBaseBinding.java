/*
 * Abstract binding for the hlgr_dlg_base layout. It exposes the layout's buttons LinearLayout, a
 * stub for custom content, and its icon, message and title views, plus a nullable, bindable
 * HlgrDialogViewModel. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to those that take one. Those inflate or bind R.layout.hlgr_dlg_base through
 * ViewDataBinding and cast the result. A subclass supplies setViewModel to store the model and
 * refresh the views.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.bralevo.live.R;
import com.bralevo.live.dialogs.HlgrDialogViewModel;

public abstract class HlgrDlgBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout buttons;
    @NonNull
    public final ViewStubProxy customViewStub;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView textMessage;
    @NonNull
    public final TextView windowTitle;
    // variables
    @Nullable
    @Bindable
    protected HlgrDialogViewModel mViewModel;
    // viewDataBinding
    protected HlgrDlgBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttons
        , ViewStubProxy customViewStub
        , ImageView icon
        , TextView textMessage
        , TextView windowTitle
        ) {
        // _localFieldCount is the number of observable slots the subclass tracks for change
        // notifications.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttons = buttons;
        this.customViewStub = customViewStub;
        this.icon = icon;
        this.textMessage = textMessage;
        this.windowTitle = windowTitle;
    }



    public  abstract void setViewModel(@Nullable HlgrDialogViewModel ViewModel) ;
    @Nullable
    public HlgrDialogViewModel getViewModel() {
        return mViewModel;
    }
    // inflate
    @NonNull
    public static HlgrDlgBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HlgrDlgBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root; root also supplies the
        // layout params for the layout's top view.
        return (HlgrDlgBaseBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.hlgr_dlg_base, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HlgrDlgBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HlgrDlgBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view.
        return (HlgrDlgBaseBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.hlgr_dlg_base, null, false, bindingComponent);
    }
    public static HlgrDlgBaseBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HlgrDlgBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view passed in should be the root of an hlgr_dlg_base layout.
        return (HlgrDlgBaseBinding)bind(bindingComponent, view, R.layout.hlgr_dlg_base);
    }
}

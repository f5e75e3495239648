/*
 * Abstract binding for the hlgr_custom_dialog_btn layout. It exposes no view fields and holds one
 * nullable, bindable CustomDialog.Button view model. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to those that take one. Those inflate or bind
 * the layout through ViewDataBinding and cast the result. The subclass implements setViewModel.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.ui.dialogs.CustomDialog;

public abstract class HlgrCustomDialogBtnBinding extends ViewDataBinding {

    // variables
    @Nullable
    @Bindable
    protected CustomDialog.Button mViewModel;
    // viewDataBinding
    protected HlgrCustomDialogBtnBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The subclass passes a local field count of 0, so changes made inside the model are not
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
    }



    public  abstract void setViewModel(@Nullable CustomDialog.Button ViewModel) ;
    @Nullable
    public CustomDialog.Button getViewModel() {
        return mViewModel;
    }
    // inflate
    @NonNull
    public static HlgrCustomDialogBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HlgrCustomDialogBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root; root also supplies the
        // layout params for the layout's top view.
        return (HlgrCustomDialogBtnBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.hlgr_custom_dialog_btn, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HlgrCustomDialogBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HlgrCustomDialogBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view.
        return (HlgrCustomDialogBtnBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.hlgr_custom_dialog_btn, null, false, bindingComponent);
    }
    public static HlgrCustomDialogBtnBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HlgrCustomDialogBtnBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view passed in should be the root of an hlgr_custom_dialog_btn layout.
        return (HlgrCustomDialogBtnBinding)bind(bindingComponent, view, R.layout.hlgr_custom_dialog_btn);
    }
}

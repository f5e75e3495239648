/*
 * Abstract binding for the fingerprint_dialog layout. It holds the layout's cancel button,
 * fingerprint icon, status text and ConstraintLayout views, plus a nullable, bindable
 * FingerprintStatus state. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those inflate or bind
 * R.layout.fingerprint_dialog through ViewDataBinding and cast the result. The concrete subclass
 * supplies setState, which stores the state and schedules the views to be refreshed.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.web.altenative.FingerprintUiHelper;

public abstract class FingerprintDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final ImageView fingerprintIcon;
    @NonNull
    public final TextView fingerprintStatus;
    @NonNull
    public final ConstraintLayout root;
    // variables
    @Nullable
    @Bindable
    protected FingerprintUiHelper.FingerprintStatus mState;
    // viewDataBinding
    protected FingerprintDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelButton
        , ImageView fingerprintIcon
        , TextView fingerprintStatus
        , ConstraintLayout root
        ) {
        // _localFieldCount is the number of observable slots the binding tracks; the concrete
        // subclass passes 1, for the state object.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.fingerprintIcon = fingerprintIcon;
        this.fingerprintStatus = fingerprintStatus;
        this.root = root;
    }



    public  abstract void setState(@Nullable FingerprintUiHelper.FingerprintStatus State) ;
    @Nullable
    public FingerprintUiHelper.FingerprintStatus getState() {
        return mState;
    }
    // inflate
    @NonNull
    public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root; root also supplies the
        // layout params for the layout's top view.
        return (FingerprintDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fingerprint_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (FingerprintDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fingerprint_dialog, null, false, bindingComponent);
    }
    public static FingerprintDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FingerprintDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view passed in should be the root of a fingerprint_dialog layout.
        return (FingerprintDialogBinding)bind(bindingComponent, view, R.layout.fingerprint_dialog);
    }
}

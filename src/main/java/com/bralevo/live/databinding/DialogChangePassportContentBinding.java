/*
 * Exposes the three nested input_with_validation bindings of the dialog_change_passport_content
 * layout as public fields, for the old, new and repeated password. It also provides the static
 * ways to obtain a binding for that layout. The constructor registers each nested binding as
 * contained, so that rebind requests from a child are handled through this parent. The inflate and
 * bind overloads without a component forward DataBindingUtil's default component to the deprecated
 * variants, which use R.layout.dialog_change_passport_content and cast the result.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogChangePassportContentBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never null according to the annotation. Callers reach each
     * password input through these fields.
     */
    @NonNull
    public final InputWithValidationBinding newPassword;
    @NonNull
    public final InputWithValidationBinding oldPassword;
    @NonNull
    public final InputWithValidationBinding verifyPassword;

    protected DialogChangePassportContentBinding(Object _bindingComponent, View _root, int _localFieldCount, InputWithValidationBinding newPassword, InputWithValidationBinding oldPassword, InputWithValidationBinding verifyPassword) {
        // The superclass must be initialized before setContainedBinding can link the children to
        // this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.newPassword = newPassword;
        // Each child is registered right after it is assigned, so all three are linked before the
        // subclass runs its first binding pass.
        setContainedBinding(this.newPassword);
        this.oldPassword = oldPassword;
        setContainedBinding(this.oldPassword);
        this.verifyPassword = verifyPassword;
        setContainedBinding(this.verifyPassword);
    }

    @NonNull
    public static DialogChangePassportContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogChangePassportContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns a general binding, which is cast here to this type.
        return (DialogChangePassportContentBinding)inflateInternal(inflater, com.bralevo.live.R.layout.dialog_change_passport_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogChangePassportContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogChangePassportContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the view comes back detached.
        return (DialogChangePassportContentBinding)inflateInternal(inflater, com.bralevo.live.R.layout.dialog_change_passport_content, null, false, bindingComponent);
    }
    public static DialogChangePassportContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogChangePassportContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // For a view already inflated from this layout.
        return (DialogChangePassportContentBinding)bind(bindingComponent, view, com.bralevo.live.R.layout.dialog_change_passport_content);
    }
}

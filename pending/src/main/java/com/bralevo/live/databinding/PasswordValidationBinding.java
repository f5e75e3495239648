/*
 * Binds the password_validation layout to one CharSequence hint. The layout holds an EditText and
 * an error TextView inside a LinearLayout. setHint stores the value and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings clears the mask under a lock and, when either bit is
 * set, copies the hint onto the input field. No observable is registered, so onFieldChange always
 * returns false.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;

public class PasswordValidationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        // The error view is found by id into slot 2, and no binding writes to it. The input and
        // root are found through layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.error, 2);
    }
    // views
    @NonNull
    public final TextView error;
    @NonNull
    public final EditText input;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private CharSequence mHint;
    // Dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PasswordValidationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // Zero observable slots, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.error = (TextView) bindings[2];
        this.input = (EditText) bindings[1];
        this.input.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation is bit 0x2; together with setHint's 0x1 it forms the 0x3 mask that
            // executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 81 is accepted; other ids return false. A value that is not a CharSequence fails
        // the cast with ClassCastException.
        if (81 == variableId) {
            setHint((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHint(@Nullable CharSequence Hint) {
        // The hint is not observed, so edits inside a mutable CharSequence are not picked up; only
        // another setHint call schedules a rebind.
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Nullable
    public CharSequence getHint() {
        return mHint;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The hint is copied to the field as it is, so a null hint removes any hint text from the
        // input.
        java.lang.CharSequence hint = mHint;
        if ((dirtyFlags & 0x3L) != 0) {
                this.input.setHint(hint);
        }
    }

    @NonNull
    public static PasswordValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PasswordValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping password_validation to this class.
        return (PasswordValidationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.password_validation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PasswordValidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PasswordValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.password_validation, null, false), bindingComponent);
    }

    @NonNull
    public static PasswordValidationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PasswordValidationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that lacks this layout's root tag is rejected with a RuntimeException naming the
        // tag it carries.
        if (!"layout/password_validation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PasswordValidationBinding(bindingComponent, view);
    }
}

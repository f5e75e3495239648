/*
 * Connects the change-password dialog's root LinearLayout to its three included input layouts. On
 * a full refresh it sets each input's hint from string resources. Invalidation, pending-binding
 * checks, the lifecycle owner and binding passes are all passed on to the three children. A change
 * notice from a child sets one bit in mDirtyFlags, while bit 0x8 stands for a full refresh.
 * executeBindings clears the flags, applies the hints when 0x8 was set, and then lets each child
 * run its own pending bindings.
 */
package com.bralevo.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;

public class DialogChangePassportContentBindingImpl extends DialogChangePassportContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots, the root at 0 and the three includes at 1 to 3. All three includes
        // use input_with_validation and sit under the view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"input_with_validation", "input_with_validation", "input_with_validation"},
            new int[] {1, 2, 3},
            new int[] {com.bralevo.live.R.layout.input_with_validation, com.bralevo.live.R.layout.input_with_validation, com.bralevo.live.R.layout.input_with_validation});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogChangePassportContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array with the LinearLayout and the three child bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogChangePassportContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as newPassword, slot 1 as oldPassword and slot 3 as verifyPassword, in
        // the order of the parent constructor's parameters. A local field count of 3 lets each
        // child report changes through onFieldChange.
        super(bindingComponent, root, 3
            , (com.bralevo.live.databinding.InputWithValidationBinding) bindings[2]
            , (com.bralevo.live.databinding.InputWithValidationBinding) bindings[1]
            , (com.bralevo.live.databinding.InputWithValidationBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Marks a full refresh so that the hints are applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. 0x1, 0x2 and 0x4 are the per-child bits set by the
                // onChange methods.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, so their own views are refreshed and not only the
        // hints.
        oldPassword.invalidateAll();
        newPassword.invalidateAll();
        verifyPassword.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with work left still counts as pending, even when this binding's own flags are
        // clear.
        if (oldPassword.hasPendingBindings()) {
            return true;
        }
        if (newPassword.hasPendingBindings()) {
            return true;
        }
        if (verifyPassword.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed down so that each child's lifecycle-aware bindings follow the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        oldPassword.setLifecycleOwner(lifecycleOwner);
        newPassword.setLifecycleOwner(lifecycleOwner);
        verifyPassword.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is oldPassword, 1 is verifyPassword and 2 is newPassword. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeOldPassword((com.bralevo.live.databinding.InputWithValidationBinding) object, fieldId);
            case 1 :
                return onChangeVerifyPassword((com.bralevo.live.databinding.InputWithValidationBinding) object, fieldId);
            case 2 :
                return onChangeNewPassword((com.bralevo.live.databinding.InputWithValidationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOldPassword(com.bralevo.live.databinding.InputWithValidationBinding OldPassword, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the child marks this binding dirty. Returning true lets the base
            // class request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVerifyPassword(com.bralevo.live.databinding.InputWithValidationBinding VerifyPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNewPassword(com.bralevo.live.databinding.InputWithValidationBinding NewPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
        // The hints come from resources that do not change, so they are set only on a full
        // refresh. The per-child bits are cleared above, and nothing else here depends on them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.newPassword.setHint(getRoot().getResources().getString(R.string.key_hint_new_password));
            this.oldPassword.setHint(getRoot().getResources().getString(R.string.key_hint_old_password));
            this.verifyPassword.setHint(getRoot().getResources().getString(R.string.key_hint_verify_password));
        }
        // Each child then runs its pending bindings, so one pass of the parent also brings all
        // three inputs up to date.
        executeBindingsOn(oldPassword);
        executeBindingsOn(newPassword);
        executeBindingsOn(verifyPassword);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

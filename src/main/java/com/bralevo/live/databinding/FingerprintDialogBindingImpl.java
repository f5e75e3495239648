/*
 * Keeps the fingerprint dialog's status text, cancel text and cancel click listener in step with
 * an observable FingerprintStatus. setState registers the state in observable slot 0, so
 * property-change notifications from it arrive in onFieldChange. onFieldChange turns each known
 * property id into its own dirty bit. executeBindings takes and clears the bits while locked on
 * this instance, calls only the getters whose bits are set and writes the results to the matching
 * views. Replacing the state (bit 0x1) or invalidating everything (bit 0x10) refreshes all three
 * values.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;

public class FingerprintDialogBindingImpl extends FingerprintDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The fingerprint icon carries an id but no binding expression, so it is found by id and
        // stored at index 3; the other three views come from tags at indices 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fingerprint_icon, 3);
    }

    /**
     * Bits: 0x1 means the state was replaced or fully changed, 0x2 property 16, 0x4 property 24,
     * 0x8 property 14, and 0x10 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public FingerprintDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FingerprintDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // fingerprintIcon is left out here because it was found by id, not by a binding tag.
        this.cancelButton.setTag(null);
        this.fingerprintStatus.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside each of the masks 0x13, 0x15 and 0x19, so a full invalidate
                // re-reads and rewrites every bound value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setState((com.bralevo.live.web.altenative.FingerprintUiHelper.FingerprintStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.bralevo.live.web.altenative.FingerprintUiHelper.FingerprintStatus State) {
        // Moves the change listener from the previous state to this one in slot 0 before storing
        // it; passing null only unregisters the old state.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.bralevo.live.web.altenative.FingerprintUiHelper.FingerprintStatus) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.bralevo.live.web.altenative.FingerprintUiHelper.FingerprintStatus State, int fieldId) {
        // Property id 0 is the data binding id for a change to every property, so it is treated
        // like replacing the state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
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
        com.bralevo.live.web.altenative.FingerprintUiHelper.FingerprintStatus state = mState;
        java.lang.String cancelButtonText = null;
        java.lang.String fingerprintStatusGetFingerprintStatus = null;
        android.view.View.OnClickListener cancelButtonClickListener = null;

        // 0x1f covers all five bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is 0x10 | 0x2 | 0x1. Example: a property 24 change leaves only 0x4 set. 0x4 &
            // 0x13 is 0, so the status getter is skipped, while 0x4 & 0x15 is nonzero, so the
            // cancel text is read again.
            if (((dirtyFlags & 0x13L) != 0)) {
                    // read state != null
                    boolean stateJavaLangObjectNull = false;
                    stateJavaLangObjectNull = (state) != (null);
                // With a null state the local stays null and the view is given null, clearing the
                // old value instead of keeping it.
                if (stateJavaLangObjectNull) {


                    // read state.getFingerprintStatus()
                    fingerprintStatusGetFingerprintStatus = state.getFingerprintStatus();
                }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                    // read state != null
                    boolean stateJavaLangObjectNull_1 = false;
                    stateJavaLangObjectNull_1 = (state) != (null);
                if (stateJavaLangObjectNull_1) {


                    // read state.getCancelButtonText()
                    cancelButtonText = state.getCancelButtonText();
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {
                    // read state != null
                    boolean stateJavaLangObjectNull_2 = false;
                    stateJavaLangObjectNull_2 = (state) != (null);
                if (stateJavaLangObjectNull_2) {


                    // read state.getCancelButtonClickListener()
                    cancelButtonClickListener = state.getCancelButtonClickListener();
                }
            }
        }
        // Each view is written under the same mask used to read its value, so only values that
        // were just read reach the views.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, cancelButtonText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.bralevo.live.utils.KotlinBindingUtils.setClickListenerr(this.cancelButton, cancelButtonClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fingerprintStatus, fingerprintStatusGetFingerprintStatus);
        }
    }
}

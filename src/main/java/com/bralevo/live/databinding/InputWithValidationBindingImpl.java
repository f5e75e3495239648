/*
 * Pushes the hint into the input field through deferred, batched binding. setHint records a dirty
 * bit and asks for a rebind. executeBindings later takes and clears the bits under the object's
 * lock and applies the hint only if the hint bit or the full-rebind bit was set. No other variable
 * or observable field is bound.
 */
package com.bralevo.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevo.live.BR;
import com.bralevo.live.R;

/**
 * Binds input_with_validation: the hint goes to the input field. Bit 0x1 is the hint, 0x2 a full
 * rebind.
 */
public class InputWithValidationBindingImpl extends InputWithValidationBinding {
    /**
     * Slot 2 of the three-slot bindings array is the error view, found by its id. Slot 0 is the
     * root layout and slot 1 the input, both taken from their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.error, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits start set; the constructor's invalidateAll then replaces them with the full-rebind
     * bit 0x2.
     */
    private long mDirtyFlags = -1;

    public InputWithValidationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private InputWithValidationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (EditText) bindings[1]);
        this.input.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which drops a pending hint bit. That is harmless,
            // because executeBindings tests 0x3 and so a full rebind applies the hint anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the hint id is accepted; any other id returns false so the caller knows nothing was
        // bound.
        if (BR.hint == variableId) {
            setHint((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.mHint = hint;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. A hint changed during a rebind is therefore either seen by that rebind or
            // kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step lets setters run while the views are updated
            // without their bits being lost.
            mDirtyFlags = 0;
        }
        // 0x3 is the hint bit or the full-rebind bit. Right after construction dirtyFlags is 0x2,
        // so the hint is applied even when it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.input.setHint(mHint);
        }
    }
}

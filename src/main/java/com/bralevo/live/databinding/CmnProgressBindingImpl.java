/*
 * Concrete binding for cmn_progress that colors the root ConstraintLayout with the view model's
 * background color. setViewModel stores the model, sets dirty bit 0x1, notifies property 42 and
 * requests a rebind, while invalidateAll sets 0x2, and executeBindings acts when either bit is
 * set. No observed fields are registered. As a result, a later change to the color inside the same
 * model is applied only after setViewModel or invalidateAll runs again.
 */
package com.bralevo.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.dialogs.HlgrDialogViewModel;
import com.bralevo.live.utils.KotlinBindingUtils;

public class CmnProgressBindingImpl extends CmnProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The progress bar and message text have ids but no expressions, so they take fixed slots
        // 1 and 2, and the root is at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.text_message, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CmnProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CmnProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the binding marker from the root so it doesn't remain as an ordinary view tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, while 0x1 marks a newly set view model.
                mDirtyFlags = 0x2L;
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
        // 42 is the generated id of the viewModel variable
        if (42 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setViewModel((HlgrDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HlgrDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the new model on property 42 to this binding's property-change listeners.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelBackgroundColor = 0;
        // Read outside the lock. A setViewModel call that arrives after this read still sets its
        // own bit, so the next pass sees the new model.
        HlgrDialogViewModel viewModel = mViewModel;
        Integer viewModelBackgroundColorInt0 = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The 0x3 mask covers both bits. For example, after setViewModel the flags are 0x1, and
        // 0x1 & 0x3 = 0x1, so the color is read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelBackgroundColorInt0 = viewModel.getBackgroundColor();
                }

            // safeUnbox turns a null Integer, which comes from a missing model or a missing color,
            // into 0, and that 0 is passed as the background color.
            viewModelBackgroundColor = ViewDataBinding.safeUnbox(viewModelBackgroundColorInt0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            KotlinBindingUtils.setBackgroundColor(this.mboundView0, viewModelBackgroundColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind from here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects a SimpleLimitItem model to a row layout: its caption goes into leftText and its value
 * into rightText, both inside a ConstraintLayout root. Setting the model or invalidating marks
 * bits in mDirtyFlags and requests a rebind. The data-binding framework later calls
 * executeBindings, which snapshots and clears those bits under the instance lock and writes text
 * when a relevant bit was set. The static inflate and bind methods create instances, and bind
 * rejects any view whose tag does not name this layout.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.ui.dialogs.LimitsDialogFragment;

public class LimitsSlidingDialogSimpleItemBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no views located by id alone, so mapBindings finds only
     * the views tagged for binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a model change and bit 0x2 a full refresh. The -1 start value is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private LimitsDialogFragment.SimpleLimitItem mModel;

    public LimitsSlidingDialogSimpleItemBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 and 2 are the two text views, so the count of 3 must
        // match the tagged views in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.leftText = (TextView) bindings[1];
        // Clearing the binding tags once the views are mapped leaves those tags free; the root
        // instead gets the binding's own tag through setRootTag.
        this.leftText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightText = (TextView) bindings[2];
        this.rightText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to write both texts even if setModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending model bit, and 0x2 alone still passes
            // the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 115 is the generated binding id of "model"
        if (115 == variableId) {
            setModel((LimitsDialogFragment.SimpleLimitItem) variable);
        } else {
            // Returning false tells the caller this layout has no variable with that id; no state
            // is changed.
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable LimitsDialogFragment.SimpleLimitItem Model) {
        this.mModel = Model;
        synchronized (this) {
            // The bit is ORed in, so a pending full-refresh bit (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Nullable
    public LimitsDialogFragment.SimpleLimitItem getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable fields are tracked
        // and no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setModel that runs during
            // the view updates below sets a fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelCaption = null;
        java.lang.CharSequence modelValue = null;
        com.bralevo.live.ui.dialogs.LimitsDialogFragment.SimpleLimitItem model = mModel;

        // Mask 0x3 covers both causes. For example, flags 0x1 after setModel and 0x2 after
        // invalidateAll both pass, while 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model both locals stay null, and null text is passed to both text views.
            if (model != null) {
                // read model.caption
                modelCaption = model.getCaption();
                // read model.value
                modelValue = model.getValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, modelCaption);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, modelValue);
        }
    }

    @NonNull
    public static LimitsSlidingDialogSimpleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LimitsSlidingDialogSimpleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LimitsSlidingDialogSimpleItemBinding) DataBindingUtil.<LimitsSlidingDialogSimpleItemBinding>inflate(inflater, R.layout.limits_sliding_dialog_simple_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LimitsSlidingDialogSimpleItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LimitsSlidingDialogSimpleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.limits_sliding_dialog_simple_item, null, false), bindingComponent);
    }

    @NonNull
    public static LimitsSlidingDialogSimpleItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LimitsSlidingDialogSimpleItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root must carry this exact tag; a view from any other layout fails here with
        // a RuntimeException that shows the tag it found.
        if (!"layout/limits_sliding_dialog_simple_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LimitsSlidingDialogSimpleItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

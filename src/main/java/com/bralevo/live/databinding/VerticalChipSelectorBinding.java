/*
 * Binds the vertical_chip_selector layout's one ChipSelector view to a BalanceManager. The
 * manager's regularChips feed setChipData and its selectedChip feeds setSelectedChip. The bits in
 * mDirtyFlags record what has changed: setBalanceManager sets them, and so do property changes
 * reported by the observed manager through onFieldChange. requestRebind schedules executeBindings,
 * which reads the mask, clears it and pushes only the affected values to the view. The static bind
 * methods check the root view's tag before building an instance.
 */
package com.bralevo.live.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bralevo.live.BR;
import com.bralevo.live.R;

public class VerticalChipSelectorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.bralevo.live.ui.views.ChipSelector chipSelector;
    // variables
    private com.bralevo.live.logic.BalanceManager mBalanceManager;

    /**
     * This starts with all bits set so that everything counts as dirty before the constructor runs
     * invalidateAll. The bit meanings are in the flag mapping below; 0x8 is a full-refresh bit
     * with no variable behind it.
     */
    private long mDirtyFlags = -1L;

    public VerticalChipSelectorBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields. Local field id 0 is the BalanceManager that
        // setBalanceManager registers.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.chipSelector = (com.bralevo.live.ui.views.ChipSelector) bindings[0];
        this.chipSelector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x8 is enough here. Both masks in executeBindings, 0xb and 0xd, include
            // 0x8, so both view setters run on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the balanceManager variable is accepted. A value of another type throws ClassCastException from the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.balanceManager :
                setBalanceManager((com.bralevo.live.logic.BalanceManager) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setBalanceManager(@Nullable com.bralevo.live.logic.BalanceManager BalanceManager) {
        // Registering under local id 0 makes this binding listen to the new manager in place of
        // the previous one. Its later changes then arrive through onFieldChange with localFieldId
        // 0.
        updateRegistration(0, BalanceManager);
        this.mBalanceManager = BalanceManager;
        synchronized (this) {
            // 0x1 marks the whole manager as replaced. Both 0xb and 0xd include it, so both chip
            // values are read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.balanceManager);
        // This schedules executeBindings to run later rather than running it now.
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.BalanceManager getBalanceManager() {
        return mBalanceManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // The cast relies on id 0 holding the BalanceManager that setBalanceManager registers.
            return onChangeBalanceManag((com.bralevo.live.logic.BalanceManager) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalanceManag(com.bralevo.live.logic.BalanceManager object, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means that all of the object's properties changed, so the whole-manager
            // bit is set.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Per the flag mapping, regularChips sets its bit and selectedChip its own.
            // Other ids return false.
            case BR.regularChips: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.selectedChip: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Returning false tells the caller that this change needs no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock. Any change flagged while the views
            // are being updated then sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.logic.BalanceManager balanceManager = mBalanceManager;
        com.bralevo.live.ui.views.ChipSelector.ChipData balanceManagerRegularChips = null;
        com.bralevo.live.logic.bets.BalanceUnit balanceManagerSelectedChip = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xb is the manager bit (0x1), the regularChips bit (0x2) and the refresh bit
                // (0x8). For example, a change to selectedChip alone gives 0x4 & 0xb = 0, so
                // regularChips is neither read nor pushed again.
                if ((dirtyFlags & 0xbL) != 0 && balanceManager != null) {
                    // read balanceManager.regularChips
                    balanceManagerRegularChips = balanceManager.getRegularChips();
                }
                // 0xd combines 0x1, 0x4 and 0x8, so a change to regularChips alone (0x2) leaves
                // the selected chip untouched.
                if ((dirtyFlags & 0xdL) != 0 && balanceManager != null) {
                    // read balanceManager.selectedChip
                    balanceManagerSelectedChip = balanceManager.getSelectedChip();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null manager the value stays null, and null is passed to the view.
            this.chipSelector.setChipData(balanceManagerRegularChips);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.chipSelector.setSelectedChip(balanceManagerSelectedChip);
        }
    }
    /* flag mapping
        flag 0 (0x1L): balanceManager
        flag 1 (0x2L): regularChips
        flag 2 (0x4L): selectedChip
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static VerticalChipSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This uses the default DataBindingComponent. The four-argument overload inflates the
        // layout into root through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VerticalChipSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (VerticalChipSelectorBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.vertical_chip_selector, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VerticalChipSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VerticalChipSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and then bound through the tag check in bind.
        return bind(inflater.inflate(R.layout.vertical_chip_selector, null, false), bindingComponent);
    }
    @NonNull
    public static VerticalChipSelectorBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VerticalChipSelectorBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. A view from any other layout throws
        // here instead of being bound to the wrong views.
        if (!"layout/vertical_chip_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerticalChipSelectorBinding(bindingComponent, view);
    }
}

/*
 * Binds a ChipSelector to a BalanceManager, pushing the manager's golden chip data and selected
 * chip into the view. setBalanceManager and the manager's own change notifications set bits in
 * mDirtyFlags and request a rebind. executeBindings consumes those bits and calls only the
 * matching setter on the selector. Bit 0x1 means a new or wholly changed manager, 0x2 the golden
 * chips, 0x4 the selected chip and 0x8 a full refresh.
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

import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.model.ChipData;
import com.bralevo.live.ui.views.ChipSelector;

public class GoldenChipSelectorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ChipSelector goldenChipSelector;
    @Nullable
    private BalanceManager mBalanceManager;
    private long mDirtyFlags = -1L;

    public GoldenChipSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot, 0, which holds the balance manager.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.goldenChipSelector = (ChipSelector) bindings[0];
        this.goldenChipSelector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks 0xb and 0xd, so the first pass sets both the chip data and the
            // selected chip.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 12 is handled, the same id setBalanceManager sends to notifyPropertyChanged; any
        // other id returns false.
        if (12 == variableId) {
            setBalanceManager((BalanceManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBalanceManager(@Nullable BalanceManager BalanceManager) {
        // Re-registering slot 0 makes later property changes on the new manager reach
        // onChangeBalanceManager.
        updateRegistration(0, BalanceManager);
        this.mBalanceManager = BalanceManager;
        synchronized (this) {
            // 0x1 lies in both masks, so a new manager refreshes both selector values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public BalanceManager getBalanceManager() {
        return mBalanceManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBalanceManager((BalanceManager) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBalanceManager(BalanceManager BalanceManager, int fieldId) {
        // fieldId 0 refreshes both values through 0x1, while fields 70 and 146 each reach only one
        // selector property.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 70) {
            // goldenChips
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 146) {
            // selectedChip
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ChipData balanceManagerGoldenChips = null;
        BalanceUnit balanceManagerSelectedChip = null;
        BalanceManager balanceManager = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and zeroed under the lock, so notifications that arrive during the
            // pass schedule another pass.
            mDirtyFlags = 0;
        }

        balanceManager = mBalanceManager;
        // 0xf covers every input bit, so any dirty state enters here, and the inner masks then
        // split the work.
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a goldenChips notification sets only 0x2. Then 0x2 & 0xb is nonzero and 0x2
            // & 0xd is zero, so only setChipData runs.
            if ((dirtyFlags & 0xbL) != 0) {

                // With no manager, both values stay null and null is passed to the selector.
                if (balanceManager != null) {
                    // read BalanceManager.goldenChips
                    balanceManagerGoldenChips = balanceManager.getGoldenChips();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (balanceManager != null) {
                    // read BalanceManager.selectedChip
                    balanceManagerSelectedChip = balanceManager.getSelectedChip();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.goldenChipSelector.setChipData(balanceManagerGoldenChips);
        }
        // Runs for 0x1, 0x4 or 0x8, so a selected-chip change alone never resends the chip data.
        if ((dirtyFlags & 0xdL) != 0) {

            this.goldenChipSelector.setSelectedChip(balanceManagerSelectedChip);
        }
    }

    @NonNull
    public static GoldenChipSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoldenChipSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GoldenChipSelectorBinding) DataBindingUtil.<GoldenChipSelectorBinding>inflate(inflater, com.bralevo.live.R.layout.golden_chip_selector, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GoldenChipSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoldenChipSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.golden_chip_selector, null, false), bindingComponent);
    }

    @NonNull
    public static GoldenChipSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoldenChipSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException
        // before any views are mapped.
        if (!"layout/golden_chip_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoldenChipSelectorBinding(bindingComponent, view);
    }
}

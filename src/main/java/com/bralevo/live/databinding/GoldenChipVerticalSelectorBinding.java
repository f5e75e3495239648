/*
 * Keeps the chip selector in step with a BalanceManager. Setting the manager registers it as
 * observable field 0, so its property notices come back through onFieldChange as dirty bits.
 * executeBindings then pushes only the parts those bits name, and a null manager sends null chip
 * data and a null selection.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.BR;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.ui.views.ChipSelector;

/**
 * Binding of golden_chip_vertical_selector: its ChipSelector root shows the balance manager's
 * golden chips and the selected chip. Dirty bits: 0x1 the manager, 0x2 goldenChips, 0x4
 * selectedChip, 0x8 all.
 */
public class GoldenChipVerticalSelectorBinding extends ViewDataBinding {
    @NonNull
    public final ChipSelector chipSelector;
    private BalanceManager mBalanceManager;
    /**
     * Starts as all ones; the constructor's invalidateAll then sets it to 0x8, so the first pass
     * binds everything.
     */
    private long mDirtyFlags = -1L;

    public GoldenChipVerticalSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.chipSelector = (ChipSelector) bindings[0];
        this.chipSelector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (variableId == BR.balanceManager) {
            setBalanceManager((BalanceManager) variable);
            return true;
        }
        return false;
    }

    public void setBalanceManager(@Nullable BalanceManager balanceManager) {
        // Moves observation from any previous manager to this one; passing null stops observing.
        updateRegistration(0, balanceManager);
        this.mBalanceManager = balanceManager;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.balanceManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A BR._all notice counts as a new manager. Any other property maps to 0, and returning
        // false then tells the framework no rebind is needed.
        long flag = fieldId == BR._all ? 0x1L : fieldId == BR.goldenChips ? 0x2L : fieldId == BR.selectedChip ? 0x4L : 0;
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return flag != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BalanceManager balanceManager = mBalanceManager;
        // 0xb is 0x1|0x2|0x8, the bits that affect the golden chips. A selectedChip change alone
        // (0x4) gives 0x4 & 0xb = 0, so this step is skipped.
        if ((dirtyFlags & 0xbL) != 0) {
            chipSelector.setChipData(balanceManager == null ? null : balanceManager.getGoldenChips());
        }
        // 0xd is 0x1|0x4|0x8, so a goldenChips change alone (0x2) leaves the selection untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            chipSelector.setSelectedChip(balanceManager == null ? null : balanceManager.getSelectedChip());
        }
    }

    @NonNull
    public static GoldenChipVerticalSelectorBinding bind(@NonNull View view) {
        // The root must carry the tag that data binding gives this layout; any other view is
        // refused with a RuntimeException instead of being bound.
        if (!"layout/golden_chip_vertical_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoldenChipVerticalSelectorBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

/*
 * Shows the version details of a MenuWrapperData in one TextView inside the regulations
 * LinearLayout. setData stores the value, sets bit 0x1 and schedules a rebind, while invalidateAll
 * sets 0x2. Whenever either bit is set, executeBindings reads data.getUmsVersion() and hands it to
 * MenuWrapperData.setUmsInfo.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuRegulationsBindingImpl extends MenuRegulationsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;

    public MenuRegulationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the LinearLayout and 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MenuRegulationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.regulations.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full pass also updates the text.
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
        // Id 3 is the data variable; every other id returns false.
        if (3 == variableId) {
            setData((com.bralevo.live.ui.model.MenuWrapperData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.bralevo.live.ui.model.MenuWrapperData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.ui.model.MenuWrapperData data = mData;
        com.bralevo.live.ui.model.MenuWrapperData.UMSInfoModel dataUmsVersion = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null data leaves dataUmsVersion null, and that null is still passed to
                // setUmsInfo. setUmsInfo therefore decides what the TextView shows when there is
                // no data.
                if (data != null) {
                    // read data.getUmsVersion

                    dataUmsVersion = data.getUmsVersion();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.bralevo.live.ui.model.MenuWrapperData.setUmsInfo(this.mboundView1, dataUmsVersion);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0 nothing is observed, so only setData or invalidateAll marks this
        // binding dirty.
        return false;
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

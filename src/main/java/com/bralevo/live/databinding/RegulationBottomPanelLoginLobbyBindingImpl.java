/*
 * Binds the bottom regulation panel of the login lobby. Its only variable, isVisible, decides
 * whether the root RelativeLayout is shown or removed from layout. setIsVisible records bit 0x1
 * and queues a rebind. executeBindings then turns the boolean into VISIBLE or GONE.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;

public class RegulationBottomPanelLoginLobbyBindingImpl extends RegulationBottomPanelLoginLobbyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The commission image and icon views have ids but no bindings, so they are found by id
        // into slots 1 and 2. Slot 0 is the root.
        sViewsWithIds.put(R.id.text_gambling_commission, 1);
        sViewsWithIds.put(R.id.regulation_icons, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;


    public RegulationBottomPanelLoginLobbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RegulationBottomPanelLoginLobbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralevo.live.ui.views.RegulationIconsView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs with mIsVisible at its default false, so the panel starts GONE until
        // setIsVisible(true) is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 32 is the only variable. The value is cast to boolean, so it must be a non-null
        // Boolean or unboxing throws NullPointerException.
        if (32 == variableId) {
            setIsVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a concurrent setIsVisible from being lost.
            mDirtyFlags = 0;
        }
        boolean isVisible = mIsVisible;
        int isVisibleViewVISIBLEViewGONE = 0;

        // 0x3 covers isVisible (0x1) and the initial pass (0x2). setIsVisible(true) gives flags
        // 0x1, and 0x1 & 0x3 = 1, so the root becomes VISIBLE. false gives GONE rather than
        // INVISIBLE, so the panel takes no space.
        if ((dirtyFlags & 0x3L) != 0) {

            // read isVisible ? View.VISIBLE : View.GONE
            isVisibleViewVISIBLEViewGONE = ((isVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isVisible
        flag 1 (0x2L): null
    flag mapping end*/
}

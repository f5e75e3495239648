/*
 * Binds the lobby menu's two MenuItemView children and gives them fixed presets: DEPOSIT for the
 * first and EXIT for the second. It has no variables and no observed fields. The only dirty bit is
 * therefore 0x1 from invalidateAll, and executeBindings applies the presets only on such a pass.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuLobbyBindingImpl extends MenuLobbyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView0;
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView1;

    public MenuLobbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two slots: index 0 and 1 are the MenuItemViews, and roots[0] becomes the binding root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private MenuLobbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            );
        this.mboundView0 = (com.bralevo.live.ui.views.MenuItemView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.bralevo.live.ui.views.MenuItemView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables this is the only place a bit is set. The presets therefore
                // apply once after construction and again after each invalidateAll.
                mDirtyFlags = 0x1L;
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
            // Accepts every id and reports it as set while storing nothing, since the layout reads
            // no variables.
            return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the first pass dirtyFlags stays 0, and nothing runs here until invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            this.mboundView0.setPreset(com.bralevo.live.logic.menu.MenuPreset.DEPOSIT);
            this.mboundView1.setPreset(com.bralevo.live.logic.menu.MenuPreset.EXIT);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed to super is 0, so no observed field exists to report a change.
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}

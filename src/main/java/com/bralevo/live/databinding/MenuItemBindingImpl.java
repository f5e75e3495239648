/*
 * Binds one menu row. It holds an icon, a text view, several spacers and a dot view, all found by
 * index in the inflated roots. It turns two variables, a branding context and a show-dot flag,
 * into three results: the text's pressed color, the dot's visibility and the text's gravity. Each
 * setter stores its value, ORs a bit into mDirtyFlags and schedules a rebind. executeBindings then
 * takes and clears those bits under the object lock and updates only the views whose mask matches.
 * Bit 0x1 is branding, 0x2 is the dot flag and 0x4 is a full refresh set by invalidateAll.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuItemBindingImpl extends MenuItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.Space mboundView0;
    @NonNull
    private final android.widget.Space mboundView2;
    @NonNull
    private final android.widget.Space mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.Space mboundView6;

    public MenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills an array of 7 slots from the views in the roots. The private
        // constructor reads slots 1 and 3 as the icon and text, and the other slots as spacers and
        // the dot view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private MenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's tag is cleared once it is held in a field. setRootTag then tags the roots
        // with this binding.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.Space) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Space) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.Space) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Space) bindings[6];
        this.mboundView6.setTag(null);
        this.menuItemText.setTag(null);
        setRootTag(roots);
        // invalidateAll runs last so the first pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough for a full pass because each mask
                // in executeBindings (0x5, 0x6 and 0x4) contains it.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout. The value for id 45 must be a non-null Boolean, since it is unboxed into
        // setShowDot's boolean.
        if (6 == variableId) {
            setBranding((com.bralevo.live.lobby.BrandingContext) variable);
        }
        else if (45 == variableId) {
            setShowDot((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBranding(@Nullable com.bralevo.live.lobby.BrandingContext Branding) {
        this.mBranding = Branding;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bit is set before notifying and scheduling, so the scheduled pass sees it.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setShowDot(boolean ShowDot) {
        this.mShowDot = ShowDot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the pass sets a
            // fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.lobby.BrandingContext branding = mBranding;
        boolean showDot = mShowDot;
        int branding_getHighlight = 0;
        android.content.res.ColorStateList menuItemTextTextColor = null;
        int showDotViewVISIBLEViewINVISIBLE = 0;

        // Example: after setBranding alone, dirtyFlags is 0x1. Since 0x1 & 0x5 is not 0, this
        // block runs, while 0x1 & 0x6 is 0 and skips the dot. A null branding leaves the highlight
        // at 0, which is still passed to pressed().
        if ((dirtyFlags & 0x5L) != 0) {
                if (branding != null) {
                    // read branding.getHighlight()
                    branding_getHighlight = branding.getHighlight();
                }


                // read com.bralevo.live.utils.ColorStatesBuilder.create(getColorFromResource(menuItemText, com.bralevo.live.R.color.white)).pressed(branding.getHighlight())
                com.bralevo.live.utils.ColorStatesBuilder menuItemTextTextColorBuilder = com.bralevo.live.utils.ColorStatesBuilder.create(getColorFromResource(menuItemText, com.bralevo.live.R.color.white)).pressed(branding_getHighlight);
                if (menuItemTextTextColorBuilder != null) {
                    menuItemTextTextColor = menuItemTextTextColorBuilder.getColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                if ((dirtyFlags & 0x6L) != 0) {
                    if(showDot) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read showDot ? View.VISIBLE : View.INVISIBLE
                showDotViewVISIBLEViewINVISIBLE = (showDot) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            if((dirtyFlags & 0x4L) != 0) {
                    if(com.bralevo.live.config.ui.UIConfigUtils.isPortrait()) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView5.setVisibility(showDotViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // isPortrait() is read only on passes carrying 0x4, and only invalidateAll sets that
            // bit, so gravity changes only after invalidateAll.
            this.menuItemText.setGravity(((com.bralevo.live.config.ui.UIConfigUtils.isPortrait()) ? (android.view.Gravity.LEFT) : (android.view.Gravity.CENTER)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.menuItemText.setTextColor(menuItemTextTextColor);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

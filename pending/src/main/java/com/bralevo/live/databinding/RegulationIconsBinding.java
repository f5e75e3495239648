/*
 * Shows or hides the root FrameLayout of the regulation_icons layout from one boolean.
 * setIsVisible stores the flag and sets dirty bit 0x1, and invalidateAll sets 0x2. When either bit
 * is set, executeBindings turns the flag into View.VISIBLE (0) or View.GONE (8) on the root. No
 * child view is bound and no observable is registered.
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
import android.widget.FrameLayout;

import com.bralevo.live.R;

public class RegulationIconsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; the single slot is the root, found through its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    @Nullable
    private boolean mIsVisible;
    // Dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RegulationIconsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // mIsVisible starts false, so unless setIsVisible(true) runs first, the pass scheduled by
        // invalidateAll hides the root.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 91 is accepted. The value is cast to Boolean and unboxed, so it must be a
        // non-null Boolean; otherwise a ClassCastException or NullPointerException is thrown.
        if (91 == variableId) {
            setIsVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsVisible(boolean IsVisible) {
        // The new value is not compared with the old one, so setting the same value still
        // schedules a rebind.
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    public boolean getIsVisible() {
        return mIsVisible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isVisible = mIsVisible;
        int mboundView0IsVisibleMboundView0VisibleGone = 0;

        // The 0x3 test passes on either a new value (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            if (isVisible) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // For example, setIsVisible(true) sets 0x1, the 0x3 test passes and visibility 0 is
            // applied. setIsVisible(false) applies 8, which removes the frame from layout entirely
            // rather than leaving empty space.
            if (isVisible) {
                mboundView0IsVisibleMboundView0VisibleGone = 0;
            } else {
                mboundView0IsVisibleMboundView0VisibleGone = 8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.mboundView0.setVisibility(mboundView0IsVisibleMboundView0VisibleGone);
        }
    }

    @NonNull
    public static RegulationIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegulationIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping regulation_icons to this class.
        return (RegulationIconsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.regulation_icons, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RegulationIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegulationIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so parent layout params are not applied, then goes through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.regulation_icons, null, false), bindingComponent);
    }

    @NonNull
    public static RegulationIconsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegulationIconsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that lacks this layout's root tag is rejected with a RuntimeException naming the
        // tag it carries.
        if (!"layout/regulation_icons_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegulationIconsBinding(bindingComponent, view);
    }
}

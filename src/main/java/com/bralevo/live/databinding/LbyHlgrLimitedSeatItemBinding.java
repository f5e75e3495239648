/*
 * Binds one limited-seat item view, an ImageView at the layout root, to a single boolean, which it
 * shows as the view's selected state. setFree or setVariable stores the value, sets bit 0x1 in
 * mDirtyFlags and asks for a rebind. executeBindings later reads and clears the flags under the
 * object lock and pushes the value to the view. The static inflate and bind methods create the
 * binding from a layout or from an existing view, and the constructor forces a first full bind.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevo.live.R;

public class LbyHlgrLimitedSeatItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ImageView mboundView0;
    // variables
    @Nullable
    private boolean mFree;

    /**
     * Takes the root view as bindings[0] and clears its tag so the layout marker is not left on
     * the view. It then calls invalidateAll so the first executeBindings pushes mFree even if
     * setFree is never called.
     */
    public LbyHlgrLimitedSeatItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x2, which the 0x3 mask in executeBindings matches, so the
     * next pass rewrites the view whatever changed.
     */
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

    /**
     * Returns false for any id other than BR.free so the caller knows the variable is not handled
     * here; a null value for BR.free fails when it is cast to boolean.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.free == variableId) {
            setFree((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFree(boolean Free) {
        this.mFree = Free;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.free);
        super.requestRebind();
    }
    public boolean getFree() {
        return mFree;
    }

    /**
     * Copies and zeroes the flags inside the lock, so a setter running during this pass sets fresh
     * bits for the next pass instead of having them lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean free = mFree;
        if ((dirtyFlags & 0x3L) != 0) {


            this.mboundView0.setSelected(free);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): free
        flag 1 (0x2L): APIs
    flag mapping end*/

    @NonNull
    public static LbyHlgrLimitedSeatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrLimitedSeatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LbyHlgrLimitedSeatItemBinding)DataBindingUtil.<LbyHlgrLimitedSeatItemBinding>inflate(inflater, R.layout.lby_hlgr_limited_seat_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LbyHlgrLimitedSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrLimitedSeatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lby_hlgr_limited_seat_item, null, false), bindingComponent);
    }
    @NonNull
    public static LbyHlgrLimitedSeatItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrLimitedSeatItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is this item layout's marker is accepted; any other tag, including
        // null, throws.
        if (!"layout/lby_hlgr_limited_seat_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LbyHlgrLimitedSeatItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

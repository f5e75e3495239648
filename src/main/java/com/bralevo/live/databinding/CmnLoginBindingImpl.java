/*
 * Concrete binding for cmn_login that places the inflated views into the base fields and applies
 * one rule: the version text's right margin. The constructor collects views through mapBindings,
 * clears their tags and calls invalidateAll, which sets the single dirty bit 0x1 and schedules a
 * rebind. executeBindings then consumes that bit and sets the margin. In this class only
 * invalidateAll sets mDirtyFlags to a non-zero value after construction.
 */
package com.bralevo.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.utils.KotlinBindingUtils;

public class CmnLoginBindingImpl extends CmnLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get fixed slots by id, and the logo takes slot
        // 2. Slot 0 (the root) and slot 1 (the version text) are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agcc_logo, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CmnLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 3-element array, one entry per indexed view,
        // before the private constructor casts the entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CmnLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tags removes the binding markers left on the root and the version text, so
        // they don't remain as ordinary view tags.
        this.mboundView0.setTag(null);
        this.verNum.setTag(null);
        setRootTag(root);
        // Forces a first bind so the margin is applied even though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit that executeBindings tests before it applies the margin.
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
        boolean variableSet = true;
            return variableSet;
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
            // Copying the flags and clearing them under the lock means an invalidation that
            // arrives during binding sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
            if ((dirtyFlags & 0x1L) != 0) {

                    if (UIConfigUtils.isPhone9x18()) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }
        if ((dirtyFlags & 0x1L) != 0) {
            // When isPhone9x18 is true, the right margin becomes the balance_phones_margin_9x18
            // dimension in pixels. When it is false, the margin is set to 0f, so a later rebind
            // also removes an earlier margin.
            KotlinBindingUtils.setMarginRight(this.verNum, UIConfigUtils.isPhone9x18() ? this.verNum.getResources().getDimension(R.dimen.balance_phones_margin_9x18) : 0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

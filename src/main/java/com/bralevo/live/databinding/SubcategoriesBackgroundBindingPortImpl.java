/*
 * Fills the subcategories background image from the branding context's portrait image, mirroring
 * the landscape binding step for step. setBrandingContext stores the context, sets dirty bit 0x1
 * and requests a rebind. executeBindings then reads getSubCategoriesBackgroundImagePortrait and
 * hands the result to KotlinBindingUtils.setImageSource. With no registered observers, edits
 * inside the current branding context only show after another setBrandingContext or invalidateAll
 * call.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bralevo.live.lobby.BrandingContext;

public class SubcategoriesBackgroundBindingPortImpl extends SubcategoriesBackgroundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the only mapped view, the image at index 0, is driven by an expression; no
        // view is mapped by id alone.
        sViewsWithIds = null;
    }

    /**
     * Stays all ones until the constructor's invalidateAll sets 0x2; the flag mapping below names
     * each bit.
     */
    private long mDirtyFlags = -1L;

    public SubcategoriesBackgroundBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SubcategoriesBackgroundBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are passed, so no observer exists and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls within mask 0x3, so the first pass sets the image source even before
                // any context arrives.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than brandingContext returns false untouched; a value of another type for
        // that id throws ClassCastException.
        if (BR.brandingContext == variableId) {
            setBrandingContext((BrandingContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrandingContext(@Nullable BrandingContext BrandingContext) {
        this.mBrandingContext = BrandingContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.brandingContext);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits together under the lock lets a concurrent setter mark new
        // work instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // brandingContext
        BrandingContext brandingContext = mBrandingContext;
        // brandingContext.subCategoriesBackgroundImagePortrait
        java.lang.Object brandingContextSubCategoriesBackgroundImagePortrait = null;

        // Example: after setBrandingContext(null) the bits are 0x1, and 0x1 & 0x3 is nonzero, so a
        // null source is passed on.
        if ((dirtyFlags & 0x3L) != 0) {



                if (brandingContext != null) {
                    // read brandingContext.subCategoriesBackgroundImagePortrait
                    brandingContextSubCategoriesBackgroundImagePortrait = brandingContext.getSubCategoriesBackgroundImagePortrait();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.bralevo.live.utils.KotlinBindingUtils.setImageSource(this.image, brandingContextSubCategoriesBackgroundImagePortrait);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): brandingContext
        flag 1 (0x2L): null
    flag mapping end*/
}

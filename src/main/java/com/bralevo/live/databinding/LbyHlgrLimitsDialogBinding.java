/*
 * Binds the limits dialog layout to one BrandingContext that supplies its colors and close icon.
 * The root FrameLayout holds a plain View, a text view, a close ImageView and a RecyclerView.
 * setBrandingContext sets bit 0x1 and requests a rebind, and executeBindings then reads the three
 * branding values in one pass and applies them to the close button, the background view and the
 * text. The RecyclerView is exposed as list for callers to fill and is not touched by the
 * bindings. Static inflate and bind overloads build the binding, checking the root tag before
 * wrapping an existing view.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import android.content.res.ColorStateList;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bralevo.live.R;
import com.bralevo.live.lobby.BrandingContext;

public class LbyHlgrLimitsDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps android.R.id.list to slot 4 so mapBindings finds the RecyclerView by its id rather than
     * by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(android.R.id.list, 4);
    }
    // views
    @NonNull
    public final ImageView dialogCloseButton;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    public final RecyclerView list;
    // variables
    @Nullable
    private BrandingContext mBrandingContext;

    public LbyHlgrLimitsDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: indexes 0 to 3 are tagged bound views, whose tags are cleared below, and
        // index 4 is the id-only RecyclerView, whose tag is left as it is.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.dialogCloseButton = (ImageView) bindings[3];
        this.dialogCloseButton.setTag(null);
        this.list = (RecyclerView) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough to force every view update, since both blocks in executeBindings
            // test the 0x3 mask.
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
     * Any id other than BR.brandingContext returns false, and a value of the wrong type fails at
     * the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.brandingContext == variableId) {
            setBrandingContext((BrandingContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; the next pass then applies the zero defaults instead of branding values.
     */
    public void setBrandingContext(@Nullable BrandingContext BrandingContext) {
        this.mBrandingContext = BrandingContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.brandingContext);
        super.requestRebind();
    }
    @Nullable
    public BrandingContext getBrandingContext() {
        return mBrandingContext;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock, so any setter call after this
        // point marks a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandingContext brandingContext = mBrandingContext;
        // These are the defaults used when brandingContext is null: color 0, icon 0 and a null
        // ColorStateList.
        int colorInt1 = 0;
        ColorStateList brandingContextLimitDialogItemText = null;
        int brandingContextCloseDialogIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null context the getters are skipped, so setBrandingContext(null) leaves the
            // background view with color 0, which Android treats as fully transparent.
            if (brandingContext != null) {
                // read brandingContext.filterBgWithoutAlpha
                colorInt1 = brandingContext.getFilterBgWithoutAlpha();
                // read brandingContext.closeDialogIcon
                brandingContextCloseDialogIcon = brandingContext.getCloseDialogIcon();
                // read brandingContext.limitDialogItemText
                brandingContextLimitDialogItemText = brandingContext.getLimitDialogItemText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The close drawable is loaded from this binding's own resource and then passed to
            // BrandingContext.setImage together with the icon value read from the context.
            BrandingContext.setImage(this.dialogCloseButton, getDrawableFromResource(this.dialogCloseButton, R.drawable.ic_close_lby_limit_dialog), brandingContextCloseDialogIcon);
            this.mboundView1.setBackgroundColor(colorInt1);
            this.mboundView2.setTextColor(brandingContextLimitDialogItemText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): brandingContext
        flag 1 (0x2L): APIs
    flag mapping end*/

    @NonNull
    public static LbyHlgrLimitsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrLimitsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LbyHlgrLimitsDialogBinding)DataBindingUtil.<LbyHlgrLimitsDialogBinding>inflate(inflater, R.layout.lby_hlgr_limits_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LbyHlgrLimitsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrLimitsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lby_hlgr_limits_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static LbyHlgrLimitsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrLimitsDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects views not inflated from this dialog layout, such as the limits
        // item root, before the constructor's casts run.
        if (!"layout/lby_hlgr_limits_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LbyHlgrLimitsDialogBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

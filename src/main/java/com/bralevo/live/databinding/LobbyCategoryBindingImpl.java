/*
 * Binds the lobby category tile for the layout variant that exposes its title TextView as name and
 * has no guidelines. Two setters record a BrandingContext and a LobbyCategoryInfo and mark
 * separate dirty bits. executeBindings then reads only the properties whose inputs changed and
 * writes the colors, the main image, the label image and its visibility, and the name text. The
 * separate bits let a branding change skip the info-driven updates and the reverse, while the main
 * image depends on both inputs and is redrawn on any change.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.lobby.LobbyCategoryInfo;

public class LobbyCategoryBindingImpl extends LobbyCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits are 0x1 for brandingContext, 0x2 for info and 0x4 for a full refresh. The -1 start
     * value is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The label image view, held in slot 3; it has no public field and is set from info.label
     * alone.
     */
    @NonNull
    private final ImageView mboundView3;

    public LobbyCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the root, 1 the image, 2 the name and 3 the label image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LobbyCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (Guideline) null
                , (Guideline) null
                , (TextView) bindings[2]
        );
        // The guidelines were passed as null because this variant has none; only the four mapped
        // views get their binding tags cleared.
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes every mask checked in executeBindings (0x7, 0x5 and 0x6), so all
            // views are written.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 20 and 86 are the generated binding ids of "brandingContext" and "info"
        if (BR.brandingContext == variableId) {
            setBrandingContext((BrandingContext) variable);
        } else if (BR.info == variableId) {
            setInfo((LobbyCategoryInfo) variable);
        } else {
            // Unknown ids leave both variables untouched.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBrandingContext(@Nullable BrandingContext BrandingContext) {
        this.mBrandingContext = BrandingContext;
        synchronized (this) {
            // The bit is ORed in so that a pending info or refresh bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.brandingContext);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable LobbyCategoryInfo Info) {
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter running during the updates below marks a new
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        int colorTitleColorTitle = 0;
        com.bralevo.live.utils.ImageProvider infoImage = null;
        com.bralevo.live.lobby.BrandingContext brandingContext = mBrandingContext;
        com.bralevo.live.utils.ImageProvider infoLabelImage = null;
        int colorBgColorBg = 0;
        int brandingContextCategoryIcon = 0;
        com.bralevo.live.utils.TextProvider infoName = null;
        com.bralevo.live.lobby.LobbyCategoryInfo info = mInfo;
        boolean infoLabelIsNotNull = false;

        // Mask 0x7 matches any change; with no bit set, everything below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            // For example, after only setInfo the flags are 0x2. Since 0x2 & 0x5 is 0, both colors
            // keep their current values on the views instead of being reset.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null brandingContext both colors stay 0, and 0 is then written as the
                // background and text color.
                if (brandingContext != null) {
                    // read brandingContext.categoryTitleText
                    colorTitleColorTitle = brandingContext.getCategoryTitleText();
                    // read brandingContext.categoryPanelBg
                    colorBgColorBg = brandingContext.getCategoryPanelBg();
                }
            }

            // The icon is read on any change because the main image uses it together with
            // info.image.
            if (brandingContext != null) {
                // read brandingContext.categoryIcon
                brandingContextCategoryIcon = brandingContext.getCategoryIcon();
            }

            if (info != null) {
                // read info.image
                infoImage = info.getImage();
            }
            // These are the info-driven parts. They are skipped after a branding-only change,
            // because 0x1 & 0x6 is 0.
            if ((dirtyFlags & 0x6L) != 0) {


                if (info != null) {
                    // read info.label
                    infoLabelImage = info.getLabel();
                    // read info.name
                    infoName = info.getName();
                }


                // This is also false when info is null, so visibility tracks whether a label image
                // exists.
                infoLabelIsNotNull = (infoLabelImage) != (null);
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Passes both the info image and the branding icon, which is 0 when brandingContext is
            // null; BrandingContext.setImage decides how the two combine.
            com.bralevo.live.lobby.BrandingContext.setImage(this.image, infoImage, brandingContextCategoryIcon);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setBackgroundColor(colorBgColorBg);
            this.name.setTextColor(colorTitleColorTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView3.setVisibility(com.bralevo.live.utils.KotlinBindingUtils.convertBoolToVisibility(infoLabelIsNotNull));
            com.bralevo.live.utils.ImageProvider.setImage(this.mboundView3, infoLabelImage);
            com.bralevo.live.utils.TextProvider.Utils.setText(this.name, infoName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): brandingContext
        flag 1 (0x2L): info
        flag 2 (0x4L): null
    flag mapping end*/
}

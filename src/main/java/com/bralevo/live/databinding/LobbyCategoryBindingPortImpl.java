/*
 * Binds the lobby category tile for the layout variant that has two guidelines and keeps its title
 * TextView private, which leaves the base name field null. It uses the same dirty-bit scheme as
 * LobbyCategoryBindingImpl: the setters mark 0x1 for branding and 0x2 for info, and invalidateAll
 * marks 0x4. executeBindings snapshots the bits and updates only the views whose inputs changed.
 * The guidelines are found by resource id and carry no bound data.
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

import com.bralevo.live.R;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.lobby.LobbyCategoryInfo;

public class LobbyCategoryBindingPortImpl extends LobbyCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The guidelines are located by resource id, not by binding tag, and placed in slots 4 and
        // 5 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_center_guideline, 4);
        sViewsWithIds.put(R.id.label_center_guideline, 5);
    }

    /**
     * Bits are 0x1 for brandingContext, 0x2 for info and 0x4 for a full refresh. The constructor
     * replaces the -1 start value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    public LobbyCategoryBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 is the root, 1 the image, 2 the title text, 3 the label image,
        // and 4 and 5 the guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LobbyCategoryBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // name is passed as null because the title view here is mboundView2; code that reads the
        // base name field must handle null.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (TextView) null
        );
        // The guidelines keep their tags because they were found by id, so there is nothing to
        // clear on them.
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 on its own passes the 0x7, 0x5 and 0x6 masks, so every view is written on the
            // next pass.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.brandingContext);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable LobbyCategoryInfo Info) {
        this.mInfo = Info;
        synchronized (this) {
            // The bit is ORed in so that a pending branding or refresh bit is kept.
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
            // Zeroing under the lock means a setter that runs during the updates below marks a new
            // bit instead of being lost.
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

        if ((dirtyFlags & 0x7L) != 0) {


            // For example, after only setBrandingContext the flags are 0x1. This branch and the
            // icon read run, but 0x1 & 0x6 is 0, so the title text and label views keep their
            // values.
            if ((dirtyFlags & 0x5L) != 0) {

                // When brandingContext is null both colors remain 0 and are written as 0.
                if (brandingContext != null) {
                    // read brandingContext.categoryTitleText
                    colorTitleColorTitle = brandingContext.getCategoryTitleText();
                    // read brandingContext.categoryPanelBg
                    colorBgColorBg = brandingContext.getCategoryPanelBg();
                }
            }

            // The icon is read on any change because the main image depends on both the branding
            // and the info.
            if (brandingContext != null) {
                // read brandingContext.categoryIcon
                brandingContextCategoryIcon = brandingContext.getCategoryIcon();
            }

            if (info != null) {
                // read info.image
                infoImage = info.getImage();
            }
            if ((dirtyFlags & 0x6L) != 0) {


                if (info != null) {
                    // read info.label
                    infoLabelImage = info.getLabel();
                    // read info.name
                    infoName = info.getName();
                }


                // This is false both when info is null and when info has no label.
                infoLabelIsNotNull = (infoLabelImage) != (null);
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Receives the info image and the branding icon together; the icon is 0 without a
            // brandingContext.
            com.bralevo.live.lobby.BrandingContext.setImage(this.image, infoImage, brandingContextCategoryIcon);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setBackgroundColor(colorBgColorBg);
            // The title color goes to mboundView2, the private title view, because name is null in
            // this variant.
            this.mboundView2.setTextColor(colorTitleColorTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The name text goes to the same private title view that received the title color
            // above.
            com.bralevo.live.utils.TextProvider.Utils.setText(this.mboundView2, infoName);
            this.mboundView3.setVisibility(com.bralevo.live.utils.KotlinBindingUtils.convertBoolToVisibility(infoLabelIsNotNull));
            com.bralevo.live.utils.ImageProvider.setImage(this.mboundView3, infoLabelImage);
        }
    }
    /* flag mapping
        flag 0 (0x1L): brandingContext
        flag 1 (0x2L): info
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Draws a balance breakdown row from five variables: caption text, value text, icon drawable,
 * background colour, and a branding context that sets both text colours. Each setter stores its
 * value, sets its own bit in mDirtyFlags, notifies listeners and requests a rebind.
 * executeBindings takes the bits and updates only the views whose inputs changed. Every test mask
 * is a variable's bit plus 0x20, the bit that invalidateAll sets, so a full invalidate reruns
 * every block. For example, setting only the value leaves the flags at 0x2, so only the 0x22 test
 * passes and only balanceValue's text is rewritten.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevo.live.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class BalanceBreakdownItemBindingImpl extends BalanceBreakdownItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The three guidelines have no expressions and are found by id, at slots 4 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_image_left_edge, 4);
        sViewsWithIds.put(R.id.guide_image_right_edge, 5);
        sViewsWithIds.put(R.id.guide_text_right_edge, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BalanceBreakdownItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: root 0, icon 1, caption 2, value 3, and the guidelines at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BalanceBreakdownItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[1]
            );
        this.balanceCaption.setTag(null);
        this.balanceValue.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to no setter, so assigning it makes every test in executeBindings
                // pass on the next pass.
                mDirtyFlags = 0x20L;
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
        // The ids 8, 23, 7, 39 and 6 match those the setters pass to notifyPropertyChanged; any
        // other id returns false and changes nothing.
        boolean variableSet = true;
        // caption
        if (8 == variableId) {
            setCaption((java.lang.String) variable);
        }
        // value
        else if (23 == variableId) {
            setValue((java.lang.String) variable);
        }
        // icon
        else if (7 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        // background
        else if (39 == variableId) {
            // The Integer is unboxed for setBackground, so a null variable here throws
            // NullPointerException.
            setBackground((java.lang.Integer) variable);
        }
        // branding
        else if (6 == variableId) {
            setBranding((com.bralevo.live.lobby.BrandingContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCaption(@Nullable java.lang.String Caption) {
        this.mCaption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setBackground(int Background) {
        this.mBackground = Background;
        synchronized(this) {
            // Bit 0x8 is the background colour; caption, value, icon and branding use 0x1, 0x2,
            // 0x4 and 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setBranding(@Nullable com.bralevo.live.lobby.BrandingContext Branding) {
        this.mBranding = Branding;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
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
            // Copies and clears the flags in one locked step, so a change made during the pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String caption = mCaption;
        java.lang.String value = mValue;
        android.graphics.drawable.Drawable icon = mIcon;
        int background = mBackground;
        com.bralevo.live.lobby.BrandingContext branding = mBranding;
        // With a null branding these stay 0, and both text views are given colour 0.
        int brandingTextBralevoLiveLobbyBrandingContextGetText = 0;
        int brandingHighlightBralevoLiveLobbyBrandingContextGetHighlight = 0;

        // 0x30 is the branding bit 0x10 plus 0x20; both colours come from the same branding read,
        // so they share one test.
        if ((dirtyFlags & 0x30L) != 0) {



                if (branding != null) {
                    // read branding.highlight
                    brandingHighlightBralevoLiveLobbyBrandingContextGetHighlight = branding.getHighlight();
                    // read branding.text
                    brandingTextBralevoLiveLobbyBrandingContextGetText = branding.getText();
                }
        }
        // 0x21 is the caption bit 0x1 plus 0x20.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceCaption, caption);
        }
        // Repeats the branding test so the colours are applied after the caption text has been
        // set.
        if ((dirtyFlags & 0x30L) != 0) {

            this.balanceCaption.setTextColor(brandingTextBralevoLiveLobbyBrandingContextGetText);
            this.balanceValue.setTextColor(brandingHighlightBralevoLiveLobbyBrandingContextGetHighlight);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceValue, value);
        }
        // 0x24 is the icon bit plus 0x20; a null icon clears the image.
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, icon);
        }
        // 0x28 is the background bit plus 0x20; until setBackground is called the row's background
        // is built from colour 0.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(background));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): caption
        flag 1 (0x2L): value
        flag 2 (0x4L): icon
        flag 3 (0x8L): background
        flag 4 (0x10L): branding
        flag 5 (0x20L): null
    flag mapping end*/
}

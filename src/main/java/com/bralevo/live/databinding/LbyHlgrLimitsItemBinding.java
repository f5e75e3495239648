/*
 * Binds one row of the game limits list to four variables: a BrandingContext, a GameLimits, and
 * the odd and selected flags. The row shows a minimum and a maximum bet, a check mark and a row
 * background. Each setter stores its value, sets its own bit (0x1, 0x2, 0x4 or 0x8) in mDirtyFlags
 * and requests a rebind. executeBindings then recomputes only the groups whose inputs changed, and
 * every mask it tests against the stored flags includes 0x10, so invalidateAll refreshes
 * everything. The row background depends on both odd and brandingContext, so it is recomputed when
 * either one changes.
 */
package com.bralevo.live.databinding;

import com.bralevo.live.BR;
import android.content.res.ColorStateList;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.utils.KUtilsKt;
import com.bralevo.live.utils.Utils;

public class LbyHlgrLimitsItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView checkMark;
    @NonNull
    public final TextView dash;
    @NonNull
    public final TextView maxLimit;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView minLimit;
    // variables
    @Nullable
    private BrandingContext mBrandingContext;
    @Nullable
    private GameLimits mGameLimit;
    @Nullable
    private boolean mOdd;
    @Nullable
    private boolean mSelected;

    public LbyHlgrLimitsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Indexes 0 to 4 are the root, the check mark, the min text, the dash and the max text;
        // each bound view's tag is cleared after capture.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkMark = (ImageView) bindings[1];
        this.checkMark.setTag(null);
        this.dash = (TextView) bindings[3];
        this.dash.setTag(null);
        this.maxLimit = (TextView) bindings[4];
        this.maxLimit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minLimit = (TextView) bindings[2];
        this.minLimit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x10 bit; since every mask tested against the stored bits (0x11, 0x12,
            // 0x15, 0x18) contains it, the next pass recomputes all views.
            mDirtyFlags = 0x10L;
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
     * Dispatches on the BR id; unknown ids return false, and a null value for odd or selected
     * fails when it is unboxed to boolean.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.brandingContext == variableId) {
            setBrandingContext((BrandingContext) variable);
        }
        else if (BR.gameLimit == variableId) {
            setGameLimit((GameLimits) variable);
        }
        else if (BR.odd == variableId) {
            setOdd((boolean) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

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

    public void setGameLimit(@Nullable GameLimits GameLimit) {
        this.mGameLimit = GameLimit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gameLimit);
        super.requestRebind();
    }
    @Nullable
    public GameLimits getGameLimit() {
        return mGameLimit;
    }

    /**
     * Sets bit 0x4, which only the 0x15 background mask tests, so a parity change only recolors
     * the row.
     */
    public void setOdd(boolean Odd) {
        this.mOdd = Odd;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.odd);
        super.requestRebind();
    }
    public boolean getOdd() {
        return mOdd;
    }

    /**
     * Sets bit 0x8, matched only by the 0x18 mask, so a selection change updates the check mark
     * visibility and the selected state of the three texts without touching colors or amounts.
     */
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    public boolean getSelected() {
        return mSelected;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits 0x20 to 0x100 are never stored in mDirtyFlags; they are set only on this local
            // copy during the pass, to record which branch of odd and selected applies.
            mDirtyFlags = 0;
        }
        BrandingContext brandingContext = mBrandingContext;
        int colorInt = 0;
        ColorStateList brandingContextLimitDialogItemText = null;

        GameLimits gameLimit = mGameLimit;

        String maxBetText = null;
        String minBetText = null;

        boolean odd = mOdd;
        boolean selected = mSelected;

        Drawable checkMarkDrawable = null;
        int checkMarkVisibility = 0;
        int oddBackground = 0;
        int evenBackground = 0;
        int background = 0;

        // The branding colors change only with brandingContext or a full invalidate. The check
        // mark drawable is reloaded in the same case, since it is passed along with the
        // highlighted color.
        if ((dirtyFlags & 0x11L) != 0) {

            if (brandingContext != null) {
                // read brandingContext.highlightedColor
                colorInt = brandingContext.getHighlightedColor();
                // read brandingContext.limitDialogItemText
                brandingContextLimitDialogItemText = brandingContext.getLimitDialogItemText();
            }
            checkMarkDrawable = getDrawableFromResource(this.checkMark, R.drawable.lby_sort_rb_checked);
        }

        // Bet amounts are read and formatted only when gameLimit changed or on a full invalidate.
        // The minimum uses the one-argument formatMoneyString and the maximum uses the (false,
        // true) overload.
        if ((dirtyFlags & 0x12L) != 0) {

            // read KUtilsKt.minbet(gameLimit)
            long minBet = KUtilsKt.minbet(gameLimit);
            // read KUtilsKt.maxbet(gameLimit)
            long maxBet = KUtilsKt.maxbet(gameLimit);
            // read Utils.formatMoneyString(KUtilsKt.minbet(gameLimit))
            minBetText = Utils.formatMoneyString(minBet);
            // read Utils.formatMoneyString(KUtilsKt.maxbet(gameLimit), false, true)
            maxBetText = Utils.formatMoneyString(maxBet, false, true);
        }
        // The maximum text gets a leading space, so the shown maximum is the formatted amount
        // preceded by one space.
        if ((dirtyFlags & 0x12L) != 0) {

                    // read " " + Utils.formatMoneyString(KUtilsKt.maxbet(gameLimit), false, true)
                    maxBetText = " " + maxBetText;
        }
        // Records the parity branch: odd sets 0x100 and even sets 0x80, so the 0x180 block below
        // reads exactly one of the two background colors. Brand changes (0x1) are in this mask
        // because both colors come from brandingContext.
        if ((dirtyFlags & 0x15L) != 0) {
            if(odd) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        // Chooses VISIBLE or INVISIBLE for the check mark; INVISIBLE keeps its space in the row,
        // so the texts do not shift when the selection changes.
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read selected ? View.VISIBLE : View.INVISIBLE
            checkMarkVisibility = (selected) ? View.VISIBLE : View.INVISIBLE;
        }

        // Example: odd true with a non-null context gives oddBackground =
        // getFilterBgWithoutAlpha() and evenBackground = 0; with a null context both stay 0.
        if ((dirtyFlags & 0x180L) != 0) {
            // read brandingContext.filterBgWithoutAlpha
            oddBackground = ((dirtyFlags & 0x100L) != 0 && brandingContext != null) ? brandingContext.getFilterBgWithoutAlpha() : 0;
            // read brandingContext.darkBg
            evenBackground = ((dirtyFlags & 0x80L) != 0 && brandingContext != null) ? brandingContext.getDarkBg() : 0;
        }
        // Picks the color that matches the parity recorded above, so the background alternates
        // between filterBgWithoutAlpha on odd rows and darkBg on even rows.
        if ((dirtyFlags & 0x15L) != 0) {
            // read odd ? brandingContext.filterBgWithoutAlpha : brandingContext.darkBg
            background = (odd) ? oddBackground : evenBackground;
        }
        // Setting selected on the three texts lets a ColorStateList text color, which picks its
        // color by view state, reflect the selection.
        if ((dirtyFlags & 0x18L) != 0) {

            this.checkMark.setVisibility(checkMarkVisibility);
            this.dash.setSelected(selected);
            this.maxLimit.setSelected(selected);
            this.minLimit.setSelected(selected);
        }
        // Runs on a brand change or a full invalidate, giving the same limitDialogItemText colors
        // to the dash and both amounts.
        if ((dirtyFlags & 0x11L) != 0) {

            BrandingContext.setImage(this.checkMark, checkMarkDrawable, colorInt);
            this.dash.setTextColor(brandingContextLimitDialogItemText);
            this.maxLimit.setTextColor(brandingContextLimitDialogItemText);
            this.minLimit.setTextColor(brandingContextLimitDialogItemText);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.maxLimit, maxBetText);
            TextViewBindingAdapter.setText(this.minLimit, minBetText);
        }
        // The root color is rewritten when odd, brandingContext or a full invalidate is pending;
        // with a null context it becomes color 0.
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView0.setBackgroundColor(background);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): brandingContext
        flag 1 (0x2L): gameLimit
        flag 2 (0x4L): odd
        flag 3 (0x8L): selected
        flag 4 (0x10L): APIs
        flag 5 (0x20L): selected == false
        flag 6 (0x40L): selected == true
        flag 7 (0x80L): odd == false
        flag 8 (0x100L): odd == true
    flag mapping end*/

    @NonNull
    public static LbyHlgrLimitsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrLimitsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LbyHlgrLimitsItemBinding)DataBindingUtil.<LbyHlgrLimitsItemBinding>inflate(inflater, R.layout.lby_hlgr_limits_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LbyHlgrLimitsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrLimitsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lby_hlgr_limits_item, null, false), bindingComponent);
    }
    @NonNull
    public static LbyHlgrLimitsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyHlgrLimitsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this item layout's marker, so a binding is never built
        // over a layout whose children would not match the constructor's casts.
        if (!"layout/lby_hlgr_limits_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LbyHlgrLimitsItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

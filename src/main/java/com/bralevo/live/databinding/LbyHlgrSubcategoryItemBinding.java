/*
 * Binds a subcategory chip with no dirty flags or deferred rebinding. Each setter stores its value
 * and immediately calls executeBindings, which reapplies the name, colours and selected state from
 * all three fields at once. The work therefore happens on the caller's thread, and
 * hasPendingBindings always reports false. Because every call reapplies everything, setting the
 * three variables in any order ends in the same view state.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.BR;
import com.bralevo.live.R;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.lobby.LobbyCategoryInfo;
import com.bralevo.live.utils.TextProvider;

/**
 * Binds lby_hlgr_subcategory_item, a subcategory chip: the name of info, in the branding's
 * highlighted colour on the panel colour while highlighted, else in the category title colour.
 * Setting a variable rebinds the chip at once.
 */
public class LbyHlgrSubcategoryItemBinding extends ViewDataBinding {
    @NonNull
    private final TextView name;
    private boolean mHighlighted;
    @Nullable
    private LobbyCategoryInfo mInfo;
    @Nullable
    private BrandingContext mBrandingContext;

    public LbyHlgrSubcategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The layout has a single slot, and the view in slot 0 is the chip's TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.name = (TextView) bindings[0];
        this.name.setTag(null);
        setRootTag(root);
    }

    public boolean getHighlighted() {
        return mHighlighted;
    }

    public void setHighlighted(boolean highlighted) {
        mHighlighted = highlighted;
        executeBindings();
    }

    @Nullable
    public LobbyCategoryInfo getInfo() {
        return mInfo;
    }

    public void setInfo(@Nullable LobbyCategoryInfo info) {
        mInfo = info;
        executeBindings();
    }

    @Nullable
    public BrandingContext getBrandingContext() {
        return mBrandingContext;
    }

    public void setBrandingContext(@Nullable BrandingContext brandingContext) {
        mBrandingContext = brandingContext;
        executeBindings();
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.highlighted == variableId) {
            // The highlighted variable is unboxed, so it must be a non-null Boolean.
            setHighlighted((Boolean) variable);
        } else if (BR.info == variableId) {
            setInfo((LobbyCategoryInfo) variable);
        } else if (BR.brandingContext == variableId) {
            setBrandingContext((BrandingContext) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no info the chip's text is left as it was rather than cleared.
        if (mInfo != null) {
            TextProvider.Utils.setText(name, mInfo.getName());
        }
        // Without a branding context the colours stay untouched, but the selected state below is
        // still applied.
        if (mBrandingContext != null) {
            name.setTextColor(mHighlighted ? mBrandingContext.getHighlightedColor() : mBrandingContext.getCategoryTitleText());
            // A background of 0 is fully transparent, so an unhighlighted chip shows whatever lies
            // behind it.
            name.setBackgroundColor(mHighlighted ? mBrandingContext.getCategoryPanelBg() : 0);
        }
        name.setSelected(mHighlighted);
    }

    @NonNull
    public static LbyHlgrSubcategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.lby_hlgr_subcategory_item, root, attachToRoot);
    }
}

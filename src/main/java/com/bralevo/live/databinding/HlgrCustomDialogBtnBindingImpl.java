/*
 * Styles a single dialog button from a CustomDialog.Button: its background drawable, text color
 * and text. setViewModel stores the model and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings recomputes and applies all three values whenever either bit is set, since it
 * tests only the mask 0x3. The model is not registered for change observation, so a model changed
 * in place shows its change only after it is set again or the binding is invalidated.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.ui.dialogs.CustomDialog;

public class HlgrCustomDialogBtnBindingImpl extends HlgrCustomDialogBtnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The root StyledTextView at bindings index 0; the base class exposes no view field for it.
     */
    @NonNull
    private final com.bralevo.live.ui.views.StyledTextView mboundView0;

    private long mDirtyFlags = -1L;

    public HlgrCustomDialogBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout binds a single view, so the bindings array has one slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HlgrCustomDialogBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.bralevo.live.ui.views.StyledTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; it and the model bit both fall inside mask 0x3.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 42 is the view model; any other id returns false.
        if (42 == variableId) {
            setViewModel((CustomDialog.Button) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomDialog.Button ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textColor = 0;
        com.bralevo.live.ui.dialogs.CustomDialog.ButtonType viewModelGetType = null;
        android.graphics.drawable.Drawable viewModelGetDrawableColorIntRes = null;
        com.bralevo.live.ui.dialogs.CustomDialog.Button viewModel = mViewModel;
        com.bralevo.live.ui.dialogs.TextResolver viewModelGetText = null;
        boolean typePositive = false;

        if ((dirtyFlags & 0x3L) != 0) {



            if ((dirtyFlags & 0x3L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                // With a null model the text and type stay null and typePositive stays false, so
                // the button gets the decline drawable, the negative text color and null text.
                if (viewModelJavaLangObjectNull) {



                    // read viewModel.getText()
                    viewModelGetText = viewModel.getText();
                    // read viewModel.getType()
                    viewModelGetType = viewModel.getType();
                }
            }


            // Any type other than POSITIVE, including null, counts as not positive.
            if (viewModelGetType != null) {
                // read viewModel.getType() == com.bralevo.live.ui.dialogs.CustomDialog.ButtonType.POSITIVE
                typePositive = (viewModelGetType) == (com.bralevo.live.ui.dialogs.CustomDialog.ButtonType.POSITIVE);
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(typePositive) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            // read getDrawableFromResource(mboundView0, typePositive ? R.drawable.hlgr_dlg_confirm_button : R.drawable.hlgr_dlg_decline_button)
            viewModelGetDrawableColorIntRes = getDrawableFromResource(mboundView0, typePositive ? R.drawable.hlgr_dlg_confirm_button : R.drawable.hlgr_dlg_decline_button);
            // read typePositive ? R.color.dlg_hlgr_positive_text : R.color.dlg_hlgr_negative_text
            textColor = typePositive ? getColorFromResource(mboundView0, R.color.dlg_hlgr_positive_text) : getColorFromResource(mboundView0, R.color.dlg_hlgr_negative_text);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelGetDrawableColorIntRes);
            this.mboundView0.setTextColor(textColor);
            // Receives the model's TextResolver, or null when no model is set.
            com.bralevo.live.utils.KotlinBindingUtils.setResolvedText(this.mboundView0, viewModelGetText);
        }
    }
}

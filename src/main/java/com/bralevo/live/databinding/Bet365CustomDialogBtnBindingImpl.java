/*
 * Draws one dialog button from a CustomDialog.Button, covering its text, its left image, and a
 * text colour and background chosen by whether its type is POSITIVE. setViewModel stores the
 * model, sets bit 0x1 and requests a rebind. When bit 0x1 or the full-invalidate bit 0x2 is set,
 * executeBindings reads the model, picks the positive or negative colour and drawable resources,
 * and applies all four view updates together. A null model gives a null text, a drawable id of 0
 * and a null type; a null type is not POSITIVE, so the negative styling is used.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevo.live.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class Bet365CustomDialogBtnBindingImpl extends Bet365CustomDialogBtnBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by bare id; all three come from tagged slots in the bindings array.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Bet365CustomDialogBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root 0, image 1, text view 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private Bet365CustomDialogBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.button.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 belongs to no setter, and the single 0x3 test includes it, so a full
                // invalidate reruns the whole pass.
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
        // Only id 42, the id setViewModel also notifies, is accepted; any other id returns false.
        boolean variableSet = true;
        // viewModel
        if (42 == variableId) {
            setViewModel((com.bralevo.live.ui.dialogs.CustomDialog.Button) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bralevo.live.ui.dialogs.CustomDialog.Button ViewModel) {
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
            // The flags are copied and cleared in one locked step, so a model set during the pass
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.ui.dialogs.TextResolver viewModelTextGetText = null;
        com.bralevo.live.ui.dialogs.CustomDialog.Button viewModel = mViewModel;
        com.bralevo.live.ui.dialogs.CustomDialog.ButtonType viewModelTypeGetType = null;
        boolean viewModelTypeEqualsComBralevoLiveUiDialogsCustomDialogButtonTypePOSITIVE = false;
        android.graphics.drawable.Drawable buttonBackground = null;
        int viewModelDrawableLeft = 0;
        int viewModelTypeEqualsComBralevoLiveUiDialogsCustomDialogButtonTypePOSITIVEButtonColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the text and type stay null and the drawable id stays 0.
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelTextGetText = viewModel.getText();
                    // read viewModel.drawableLeft
                    viewModelDrawableLeft = viewModel.getDrawableLeft();
                    // read viewModel.type
                    viewModelTypeGetType = viewModel.getType();
                }


                // read (viewModel.type) == (com.bralevo.live.ui.dialogs.CustomDialog.ButtonType.POSITIVE)
                viewModelTypeEqualsComBralevoLiveUiDialogsCustomDialogButtonTypePOSITIVE = (viewModelTypeGetType) == (com.bralevo.live.ui.dialogs.CustomDialog.ButtonType.POSITIVE);
            // The bits 0x4, 0x8, 0x10 and 0x20 are set only on the local copy to record which
            // branch the colour and drawable choices take; no later test reads them, and they
            // never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                // For example, a POSITIVE type adds 0x8 and 0x20, while any other type, including
                // null, adds 0x4 and 0x10.
                if(viewModelTypeEqualsComBralevoLiveUiDialogsCustomDialogButtonTypePOSITIVE) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read getColorFromResource(button, (viewModel.type == com.bralevo.live.ui.dialogs.CustomDialog.ButtonType.POSITIVE ? R.color.dlg_bet365_positive_text : R.color.dlg_bet365_negative_text))
                viewModelTypeEqualsComBralevoLiveUiDialogsCustomDialogButtonTypePOSITIVEButtonColor = getColorFromResource(button, ((viewModelTypeEqualsComBralevoLiveUiDialogsCustomDialogButtonTypePOSITIVE) ? (R.color.dlg_bet365_positive_text) : (R.color.dlg_bet365_negative_text)));
                // read getDrawableFromResource(mboundView0, (viewModel.type == com.bralevo.live.ui.dialogs.CustomDialog.ButtonType.POSITIVE ? R.drawable.bet365_dlg_confirm_button : R.drawable.bet365_dlg_decline_button))
                buttonBackground = getDrawableFromResource(mboundView0, ((viewModelTypeEqualsComBralevoLiveUiDialogsCustomDialogButtonTypePOSITIVE) ? (R.drawable.bet365_dlg_confirm_button) : (R.drawable.bet365_dlg_decline_button)));
        }
        // Every view update depends on the model alone, so all four run under the same 0x3 test.
        if ((dirtyFlags & 0x3L) != 0) {

            // The colour is resolved against the text view's context, and the background drawable
            // against the root's context.
            this.button.setTextColor(viewModelTypeEqualsComBralevoLiveUiDialogsCustomDialogButtonTypePOSITIVEButtonColor);
            // setResolvedText receives the model's TextResolver, which is null when the model is
            // null.
            com.bralevo.live.utils.KotlinBindingUtils.setResolvedText(this.button, viewModelTextGetText);
            // The image is given the model's drawableLeft resource id, which is 0 for a null
            // model.
            com.bralevo.live.utils.KotlinBindingUtils.setImageSource(this.image, viewModelDrawableLeft);
            // The chosen confirm or decline drawable becomes the background of the root layout,
            // not of the text view.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, buttonBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

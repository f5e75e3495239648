/*
 * Binds a dialog layout to two variables, a branding context and a controller, and updates the
 * views when either one changes. Each setter stores its value, sets its own bit in mDirtyFlags,
 * notifies property listeners and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and reads only the inputs whose bits are set. It then pushes the icon
 * colour, panel background, title colour and close-button click listener onto the views. The
 * constructor's invalidateAll sets a third bit that every test in executeBindings includes, so the
 * first pass paints everything.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevo.live.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class BalanceBreakdownHolderBindingImpl extends BalanceBreakdownHolderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that carry no binding expression to fixed slots in the bindings array, so
        // mapBindings places the guideline at slot 3 and the scroll view at slot 4; mapBindings
        // fills slots 0 to 2 from the other views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_text_right_edge, 3);
        sViewsWithIds.put(R.id.balance_breakdown_holder, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // One listener instance is kept across rebinds, and only the controller it forwards to is
    // swapped.
    private OnClickListenerImpl mControllerCloseDialogAndroidViewViewOnClickListener;

    public BalanceBreakdownHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, matching slots 0 to 4 that the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BalanceBreakdownHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are watched, which is why onFieldChange always
        // returns false; the views must be passed in the order the superclass expects: scroll
        // view, close button, guideline, title.
        super(bindingComponent, root, 0
            , (com.bralevo.live.ui.views.WCScrollView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass even if no variable is ever set; with both variables
        // null the colours come out as 0 and no click listener is installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 belongs to no setter and both test masks
                // contain it: 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4, so every block runs on the next
                // pass.
                mDirtyFlags = 0x4L;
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
        // Ids 13 and 27 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false and changes nothing, while a value of the wrong type throws
        // ClassCastException on the cast.
        boolean variableSet = true;
        // brandingContext
        if (13 == variableId) {
            setBrandingContext((com.bralevo.live.lobby.BrandingContext) variable);
        }
        // controller
        else if (27 == variableId) {
            setController((com.bralevo.live.utils.BalanceBreakdownDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrandingContext(@Nullable com.bralevo.live.lobby.BrandingContext BrandingContext) {
        this.mBrandingContext = BrandingContext;
        synchronized(this) {
            // Bit 0x1 marks the branding context; the controller uses 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable com.bralevo.live.utils.BalanceBreakdownDialog Controller) {
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setter that runs during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.lobby.BrandingContext brandingContext = mBrandingContext;
        // These defaults of 0 remain when brandingContext is null, so the title colour, icon
        // colour and background all become colour 0.
        int titlesTextBralevoLiveLobbyBrandingContextGetTitlesTextColor = 0;
        int brandingContextIcons = 0;
        OnClickListenerImpl controllerCloseDialogAndroidViewViewOnClickListener = null;
        com.bralevo.live.utils.BalanceBreakdownDialog controller = mController;
        int backgroundColor = 0;

        // 0x5 is the branding bit 0x1 plus the full-invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                if (brandingContext != null) {
                    // read brandingContext.getIcons()
                    brandingContextIcons = brandingContext.getIcons();
                    // read brandingContext.panelBackground
                    backgroundColor = brandingContext.getPanelBackground();
                    // read brandingContext.titlesText
                    titlesTextBralevoLiveLobbyBrandingContextGetTitlesTextColor = brandingContext.getTitlesText();
                }
        }
        // 0x6 is the controller bit 0x2 plus 0x4; when the controller is null the local listener
        // stays null, and the later setOnClickListener call removes any existing listener.
        if ((dirtyFlags & 0x6L) != 0) {



                if (controller != null) {
                    // read (controller)::closeDialog
                    if (mControllerCloseDialogAndroidViewViewOnClickListener == null) {
                        mControllerCloseDialogAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The controller is non-null here, so setValue returns the cached listener
                    // rather than null.
                    controllerCloseDialogAndroidViewViewOnClickListener = mControllerCloseDialogAndroidViewViewOnClickListener.setValue(controller);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The close drawable is loaded from resources on every pass and handed to setImage
            // with the branding's icons value.
            com.bralevo.live.utils.KotlinBindingUtils.setImage(this.closeButton, getDrawableFromResource(closeButton, R.drawable.btn_dialog_close), brandingContextIcons);
            // convertColorToDrawable wraps the colour int in a drawable so it can serve as the
            // root's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.title.setTextColor(titlesTextBralevoLiveLobbyBrandingContextGetTitlesTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.closeButton.setOnClickListener(controllerCloseDialogAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): brandingContext
        flag 1 (0x2L): controller
        flag 2 (0x4L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The controller that the next click is forwarded to.
         */
        private com.bralevo.live.utils.BalanceBreakdownDialog value;
        public OnClickListenerImpl setValue(com.bralevo.live.utils.BalanceBreakdownDialog value) {
            this.value = value;
            // Returning null for a null target lets the caller clear the click listener instead of
            // installing one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.closeDialog(view); 
        }
    }
}

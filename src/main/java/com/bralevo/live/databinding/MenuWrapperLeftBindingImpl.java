/*
 * Binds the left-hand menu wrapper. It inflates a content layout and a menu layout from
 * MenuWrapperData into two containers, paints a panel with the branding color, and passes the same
 * data to an included MenuRegulationsBinding. It also hooks the root and a click view to
 * visibility control. Dirty bits are 0x1 for the observed field, 0x2 for the controller, 0x4 for
 * data and 0x8 for a full refresh. The included binding is invalidated, checked and executed along
 * with this one.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuWrapperLeftBindingImpl extends MenuWrapperLeftBinding implements com.bralevo.live.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all. View 3 contains the included menu_regulations layout, whose binding
        // lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, 
            new String[] {"menu_regulations"},
            new int[] {5},
            new int[] {com.bralevo.live.R.layout.menu_regulations});
        // Views that have an id but no expressions get fixed slots: menu_content in 6 and
        // right_edge in 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralevo.live.R.id.menu_content, 6);
        sViewsWithIds.put(com.bralevo.live.R.id.right_edge, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @Nullable
    private final com.bralevo.live.databinding.MenuRegulationsBinding mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Built once in the constructor with source id 1 and attached again on every full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public MenuWrapperLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MenuWrapperLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves local field 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ScrollView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.bralevo.live.databinding.MenuRegulationsBinding) bindings[5];
        // setContainedBinding links the included binding to this one as its parent.
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to attach.
        mCallback9 = new com.bralevo.live.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full refresh reaches the regulations text.
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 38 is the visibility controller and id 3 is the data; other ids return false.
        if (38 == variableId) {
            setVisibilityController((com.bralevo.live.utils.IVisibilityController) variable);
        }
        else if (3 == variableId) {
            setData((com.bralevo.live.ui.model.MenuWrapperData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibilityController(@Nullable com.bralevo.live.utils.IVisibilityController VisibilityController) {
        this.mVisibilityController = VisibilityController;
        synchronized(this) {
            // Bit 0x2 falls outside both masks in executeBindings, so a new controller changes no
            // view. For example, after this setter alone, 0x2 & 0xc and 0x2 & 0x8 are both 0, so
            // only the included binding is executed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.bralevo.live.ui.model.MenuWrapperData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same owner.
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is cast to VisibilityController; any other id returns false.
                return onChangeVisibilityControllerObtain((com.bralevo.live.utils.VisibilityController) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibilityControllerObtain(com.bralevo.live.utils.VisibilityController VisibilityControllerObtain, int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.utils.IVisibilityController visibilityController = mVisibilityController;
        com.bralevo.live.utils.VisibilityController visibilityControllerObtain = null;
        com.bralevo.live.ui.activity.AbstractLiveActivity dataController = null;
        com.bralevo.live.utils.Inflatable dataMenuLayout = null;
        com.bralevo.live.utils.Inflatable dataContentLayout = null;
        com.bralevo.live.ui.model.MenuWrapperData data = mData;
        com.bralevo.live.lobby.BrandingContext dataBranding = null;
        int androidColorTransparentDataBranding = 0;

        // 0xc is 0x4 | 0x8, so new data or a full refresh runs this block. Example: setData(d)
        // gives 0x4. Since 0x4 & 0xc is 0x4, the layouts, background and root binding are redone.
        // Since 0x4 & 0x8 is 0, the one-time setup below is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
                visibilityControllerObtain = com.bralevo.live.utils.VisibilityController.obtain(); 


                // A null data leaves the controller, both layouts and the branding null, and those
                // nulls are still passed to the inflate and bind calls below.
                if (data != null) {
                    // read data.controller
                    dataController = data.getController();
                    // read data.menuLayout
                    dataMenuLayout = data.getMenuLayout();
                    // read data.contentLayout
                    dataContentLayout = data.getContentLayout();
                    // read data.branding
                    dataBranding = data.getBranding();
                }


                // Without branding the panel color stays 0, which has zero alpha and is fully
                // transparent.
                if (dataBranding != null) {
                    // read data.branding.getPanelBackground()
                    androidColorTransparentDataBranding = dataBranding.getPanelBackground();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.bralevo.live.utils.BindableLayoutUtil.inflate(this.mboundView1, dataContentLayout);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorTransparentDataBranding));
            // The included binding gets the same data, and the executeBindingsOn call at the end
            // applies it in this same pass.
            this.mboundView31.setData(data);
            com.bralevo.live.utils.BindableLayoutUtil.inflate(this.mboundView4, dataMenuLayout);
            com.bralevo.live.utils.IVisibilityController.BindingAdapterUtil.bind(this.root, visibilityControllerObtain, dataController);
        }
        // Runs only on the full-refresh bit, which invalidateAll sets. The listener, tag and
        // slide-left transition are therefore set at construction and again after each
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback9);
            this.mboundView2.setTag("visibility_controller_tag");
            com.bralevo.live.utils.VisibilityController.registerTransition(this.mboundView3, com.bralevo.live.utils.VisibilityController.slideLeft());
        }
        // Executed on every pass so the included binding's pending changes, such as the data just
        // set, are applied now.
        executeBindingsOn(mboundView31);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // A null controller makes the click do nothing. sourceId and the view are not read, as
        // this binding has one callback.
        com.bralevo.live.utils.IVisibilityController visibilityController = mVisibilityController;
        if (visibilityController != null) {
            visibilityController.hide(true);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

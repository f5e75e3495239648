/*
 * Concrete binding for the left drawer menu: it finds its four views by binding tag and pushes the
 * current MenuWrapperData into them whenever a dirty bit is set. Setters record the change in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes the flags,
 * reads the model and inflates the content and menu layouts into their containers. It also sets
 * the panel background and hands the drawer root to the controller helper.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MenuWrapperLeftNoRegBindingImpl extends MenuWrapperLeftNoRegBinding {

    /**
     * This and sViewsWithIds are both null: there are no included layouts and no id-only views, so
     * mapBindings finds every view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;


    public MenuWrapperLeftNoRegBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array by tag: 0 is the drawer root, 1 the content
        // container, 2 the scroll view and 3 the menu container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MenuWrapperLeftNoRegBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The tags used by mapBindings are cleared once each view is held in a field.
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.menuContent.setTag(null);
        this.root.setTag(null);
        // Stores this binding on the root view, so a later bind call on that view can return it.
        setRootTag(root);
        // Sets the initial bit, so the first executeBindings fills every view even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the initial-pass bit 0x4.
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
        boolean variableSet = true;
        // Ids 38 and 3 route to the two setters. Any other id returns false, telling the caller
        // this layout has no such variable.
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

    public void setVisibilityController(@Nullable com.bralevo.live.utils.IVisibilityController VisibilityController) {
        // Only stores the value: no dirty bit or rebind follows, and executeBindings does not read
        // it.
        this.mVisibilityController = VisibilityController;
    }
    public void setData(@Nullable com.bralevo.live.ui.model.MenuWrapperData Data) {
        this.mData = Data;
        synchronized(this) {
            // The OR keeps bits already pending, so the constructor's 0x4 survives an early
            // setData.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear that the data property changed before the rebind is
        // queued.
        notifyPropertyChanged(3);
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
            // Flags are copied and reset inside the lock. A setter that runs during binding
            // therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.ui.model.MenuWrapperData data = mData;
        com.bralevo.live.ui.activity.AbstractLiveActivity dataController = null;
        com.bralevo.live.utils.Inflatable dataMenuLayout = null;
        com.bralevo.live.lobby.BrandingContext dataBranding = null;
        int dataBrandingPanelBackground = 0;
        com.bralevo.live.utils.Inflatable dataContentLayout = null;

        // 0x6 is data (0x2) plus the initial pass (0x4). After setData alone the flags are 0x2,
        // and 0x2 & 0x6 = 0x2, so the model is read again.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model every local keeps its default. Both containers then get null
                // layouts and the background becomes a color-0 drawable.
                if (data != null) {
                    // read data.controller
                    dataController = data.getController();
                    // read data.menuLayout
                    dataMenuLayout = data.getMenuLayout();
                    // read data.branding
                    dataBranding = data.getBranding();
                    // read data.contentLayout
                    dataContentLayout = data.getContentLayout();
                }


                if (dataBranding != null) {
                    // read data.branding.panelBackground
                    dataBrandingPanelBackground = dataBranding.getPanelBackground();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.bralevo.live.utils.BindableLayoutUtil.inflate(this.mboundView1, dataContentLayout);
            com.bralevo.live.utils.BindableLayoutUtil.inflate(this.mboundView3, dataMenuLayout);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.menuContent, androidx.databinding.adapters.Converters.convertColorToDrawable(dataBrandingPanelBackground));

            // Gives the drawer root, start-edge gravity and the model's controller to the helper
            // that ties the drawer to that controller.
            com.bralevo.live.utils.KotlinUtils.bindAsVisibilityController(this.root, android.view.Gravity.START, dataController);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visibilityController
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Concrete binding for the top menu: it maps seven slots, one of them an included regulations
 * binding, and keeps that child in step with itself. Setters mark dirty bits and queue a rebind.
 * On every data change, executeBindings applies the model-driven values. Only on the initial pass
 * does it also wire the dismiss click, the slide transition and the view dependency. It then runs
 * the child's pending bindings. A click reads the controller at that moment and hides it.
 */
package com.bralevo.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MenuWrapperTopBindingImpl extends MenuWrapperTopBinding implements com.bralevo.live.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 3, the panel frame, contains the menu_regulations include, whose binding goes into
        // slot 5 of the seven-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3, 
            new String[] {"menu_regulations"},
            new int[] {5},
            new int[] {com.bralevo.live.R.layout.menu_regulations});
        sViewsWithIds = new android.util.SparseIntArray();
        // menu_content has no binding tag, so it is found by id and stored in slot 6.
        sViewsWithIds.put(com.bralevo.live.R.id.menu_content, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @Nullable
    private final com.bralevo.live.databinding.MenuRegulationsBinding mboundView31;
    @NonNull
    private final com.bralevo.live.ui.views.MenuLandscapeLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback20;


    public MenuWrapperTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are: 0 root, 1 content frame, 2 dismiss view, 3 panel frame, 4 landscape menu
        // layout, 5 included binding, 6 horizontal scroll view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MenuWrapperTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.HorizontalScrollView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.bralevo.live.databinding.MenuRegulationsBinding) bindings[5];
        // Makes this binding the container of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (com.bralevo.live.ui.views.MenuLandscapeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.bralevo.live.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit 0x8. The included binding is invalidated too, so both
                // fill on the next pass.
                mDirtyFlags = 0x8L;
        }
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
        // A pending child counts as pending here, because this binding runs the child's bindings.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // The 0x2 bit set below is tested by no branch in executeBindings. The new value takes
        // effect at the next click, because the click handler reads this field then.
        this.mVisibilityController = VisibilityController;
        synchronized(this) {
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
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled. Its changes go to onChangeVisibilityControllerObtain with
        // the field id.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityControllerObtain((com.bralevo.live.utils.VisibilityController) object, fieldId);
        }
        return false;
    }
    /**
     * For fieldId 0 it sets bit 0x1 and returns true, which makes the base class schedule a
     * rebind. Any other field id returns false and leaves the flags alone.
     */
    private boolean onChangeVisibilityControllerObtain(com.bralevo.live.utils.VisibilityController VisibilityControllerObtain, int fieldId) {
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
        com.bralevo.live.ui.model.MenuWrapperData data = mData;
        com.bralevo.live.utils.Inflatable dataContentLayout = null;
        com.bralevo.live.ui.activity.AbstractLiveActivity dataController = null;
        int dataBrandingPanelBackground = 0;
        com.bralevo.live.utils.Inflatable dataMenuLayout = null;
        com.bralevo.live.lobby.BrandingContext dataBranding = null;

        // 0xc is data (0x4) plus the initial pass (0x8). Either one makes the model be read.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null model, the layouts and branding stay null and the background color
                // stays 0.
                if (data != null) {
                    // read data.contentLayout
                    dataContentLayout = data.getContentLayout();
                    // read data.controller
                    dataController = data.getController();
                    // read data.menuLayout
                    dataMenuLayout = data.getMenuLayout();
                    // read data.branding
                    dataBranding = data.getBranding();
                }


                if (dataBranding != null) {
                    // read data.branding.panelBackground
                    dataBrandingPanelBackground = dataBranding.getPanelBackground();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.bralevo.live.utils.BindableLayoutUtil.inflate(this.mboundView1, dataContentLayout);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(dataBrandingPanelBackground));
            // The included binding receives the whole model, not one of its parts.
            this.mboundView31.setData(data);
            com.bralevo.live.utils.BindableLayoutUtil.inflate(this.mboundView4, dataMenuLayout);

            // VisibilityController.obtain() is called on each data pass, and its result goes to
            // the bind helper with the frame root and controller.
            com.bralevo.live.utils.IVisibilityController.BindingAdapterUtil.bind(this.root, com.bralevo.live.utils.VisibilityController.obtain(), dataController);
        }
        // Runs only after construction or invalidateAll. After setData alone the flags are 0x4,
        // and 0x4 & 0x8 = 0, so the listener, tag, transition and dependency are not set again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback20);
            this.mboundView2.setTag("visibility_controller_tag");
            com.bralevo.live.utils.VisibilityController.registerTransition(this.mboundView3, com.bralevo.live.utils.VisibilityController.slideTop());
            // Links the regulations view and menu_content inside the panel frame, using the
            // dependency from menuViewDependency.
            com.bralevo.live.utils.ViewDependencyBindingAdapter.establishViewDependency(this.mboundView3, com.bralevo.live.R.id.regulations, com.bralevo.live.R.id.menu_content, com.bralevo.live.utils.ViewDependencyImpl.menuViewDependency());
        }
        // The child runs after it has been given the new model, so it binds current data in the
        // same pass.
        executeBindingsOn(mboundView31);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // visibilityController
        com.bralevo.live.utils.IVisibilityController visibilityController = mVisibilityController;
        // visibilityController != null
        boolean visibilityControllerJavaLangObjectNull = false;



        // The controller is read when the click happens, so the latest setVisibilityController
        // value is used; with none set, the click does nothing. sourceId is not checked because
        // only one callback is created.
        visibilityControllerJavaLangObjectNull = (visibilityController) != (null);
        if (visibilityControllerJavaLangObjectNull) {


            visibilityController.hide(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visibilityController.obtain
        flag 1 (0x2L): visibilityController
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Declares the binding for the menu_wrapper_left layout: a FrameLayout, a ScrollView for the menu
 * content and a Barrier. It also holds two bindable variables, a visibility controller and a
 * MenuWrapperData. The subclass implements both setters so each marks its own dirty bit, and the
 * getters return the stored fields. The static inflate and bind overloads create or attach the
 * binding, passing DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.ui.model.MenuWrapperData;
import com.bralevo.live.utils.IVisibilityController;

public abstract class MenuWrapperLeftBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView menuContent;
    @NonNull
    public final Barrier rightEdge;
    /**
     * The FrameLayout that the subclass binds to the visibility controller.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * The subclass reads this when its click callback fires, not only during a bind.
     */
    @Bindable
    protected IVisibilityController mVisibilityController;
    /**
     * Supplies the controller, the two layouts to inflate and the branding that the subclass
     * applies.
     */
    @Bindable
    protected MenuWrapperData mData;
    protected MenuWrapperLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScrollView menuContent, Barrier rightEdge, FrameLayout root
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuContent = menuContent;
        this.rightEdge = rightEdge;
        this.root = root;
    }
    public abstract void setVisibilityController(@Nullable IVisibilityController VisibilityController);
    @Nullable
    public IVisibilityController getVisibilityController() {
        return mVisibilityController;
    }
    public abstract void setData(@Nullable MenuWrapperData Data);
    @Nullable
    public MenuWrapperData getData() {
        return mData;
    }
    @NonNull
    public static MenuWrapperLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MenuWrapperLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root.
        return (MenuWrapperLeftBinding)inflateInternal(inflater, R.layout.menu_wrapper_left, root, attachToRoot, component);
    }
    @NonNull
    public static MenuWrapperLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MenuWrapperLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must add the view.
        return (MenuWrapperLeftBinding)inflateInternal(inflater, R.layout.menu_wrapper_left, null, false, component);
    }
    public static MenuWrapperLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MenuWrapperLeftBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from menu_wrapper_left.
        return (MenuWrapperLeftBinding)bind(component, view, R.layout.menu_wrapper_left);
    }
}

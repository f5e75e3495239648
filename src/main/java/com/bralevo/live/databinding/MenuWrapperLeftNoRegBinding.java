/*
 * Declares the abstract binding for the left drawer menu layout that has no regulations strip. It
 * exposes the drawer root and the scrollable menu container, and it holds the data and
 * visibility-controller variables. Every inflate and bind factory ends in the data binding base
 * class with this layout's resource id, and that call builds the concrete subclass. Callers then
 * set variables through the abstract setters.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bralevo.live.R;
import com.bralevo.live.ui.model.MenuWrapperData;
import com.bralevo.live.utils.IVisibilityController;

/**
 * <p>This class holds all {@link View}s with ids in the corresponding layout
 * and binds the provided variables in it.</p>
 */
abstract public class MenuWrapperLeftNoRegBinding extends ViewDataBinding {
  /**
   * Scroll container that holds the menu. It is non-null because the layout always contains it.
   */
  @NonNull
  public final ScrollView menuContent;
  @NonNull
  public final DrawerLayout root;
  /**
   * Model read during binding. It stays null until setData is called, and while it is null the
   * views get no layouts and a zero background color.
   */
  @Bindable
  protected MenuWrapperData mData;
  @Bindable
  protected IVisibilityController mVisibilityController;

  /**
   * Only the generated subclass calls this, passing the views it found in the inflated tree.
   * _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected MenuWrapperLeftNoRegBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView menuContent, DrawerLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuContent = menuContent;
    this.root = root;
  }

  /**
   * The subclass also marks the binding dirty here, so the views refresh on the next rebind.
   */
  public abstract void setData(@Nullable MenuWrapperData data);

  @Nullable
  public MenuWrapperData getData() {
    return mData;
  }

  public abstract void setVisibilityController(
      @Nullable IVisibilityController visibilityController);

  @Nullable
  public IVisibilityController getVisibilityController() {
    return mVisibilityController;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new views are added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static MenuWrapperLeftNoRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Default value: DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static MenuWrapperLeftNoRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MenuWrapperLeftNoRegBinding)ViewDataBinding.<MenuWrapperLeftNoRegBinding>inflateInternal(inflater, R.layout.menu_wrapper_left_no_reg, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root has no parent layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static MenuWrapperLeftNoRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Default value: DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static MenuWrapperLeftNoRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (MenuWrapperLeftNoRegBinding)ViewDataBinding.<MenuWrapperLeftNoRegBinding>inflateInternal(inflater, R.layout.menu_wrapper_left_no_reg, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static MenuWrapperLeftNoRegBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Default value: DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static MenuWrapperLeftNoRegBinding bind(@NonNull View view,
      @Nullable Object bindingComponent ) {
    return (MenuWrapperLeftNoRegBinding)bind(bindingComponent, view, R.layout.menu_wrapper_left_no_reg);
  }
}

/*
 * Declares the abstract binding for the top menu layout. It exposes the frame root and a
 * horizontally scrolling menu container, and it holds the data and visibility-controller
 * variables. Each inflate or bind factory reaches the data binding base class with this layout's
 * resource id, which builds the concrete subclass. That subclass's setters mark what changed and
 * queue a rebind.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.ui.model.MenuWrapperData;
import com.bralevo.live.utils.IVisibilityController;

/**
 * <p>This class holds all {@link View}s with ids in the corresponding layout
 * and binds the provided variables in it.</p>
 */
abstract public class MenuWrapperTopBinding extends ViewDataBinding {
  /**
   * Found by its view id rather than a binding tag, because the subclass maps menu_content
   * explicitly.
   */
  @NonNull
  public final HorizontalScrollView menuContent;
  @NonNull
  public final FrameLayout root;
  @Bindable
  protected MenuWrapperData mData;
  /**
   * The subclass reads this when the dismiss view is clicked, not while binding views.
   */
  @Bindable
  protected IVisibilityController mVisibilityController;

  /**
   * Only the generated subclass calls this, passing the two views it located. That subclass
   * reports one observable local field.
   */
  protected MenuWrapperTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView menuContent, FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuContent = menuContent;
    this.root = root;
  }

  public abstract void setData(@Nullable MenuWrapperData data);

  @Nullable
  public MenuWrapperData getData() {
    return mData;
  }

  /**
   * The implementation sets its own dirty bit and notifies observers before queuing a rebind.
   */
  public abstract void setVisibilityController(
      @Nullable IVisibilityController visibilityController);

  @Nullable
  public IVisibilityController getVisibilityController() {
    return mVisibilityController;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only lends layout
   * parameters and the views are not added to it.
   */
  @NonNull
  public static MenuWrapperTopBinding inflate(@NonNull LayoutInflater inflater,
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
  public static MenuWrapperTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MenuWrapperTopBinding)ViewDataBinding.<MenuWrapperTopBinding>inflateInternal(inflater, R.layout.menu_wrapper_top, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is used, so the root view starts without parent layout parameters.
   */
  @NonNull
  public static MenuWrapperTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Default value: DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static MenuWrapperTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (MenuWrapperTopBinding)ViewDataBinding.<MenuWrapperTopBinding>inflateInternal(inflater, R.layout.menu_wrapper_top, null, false, bindingComponent);
  }

  /**
   * Binds a view hierarchy already inflated from this layout instead of creating one.
   */
  public static MenuWrapperTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Default value: DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static MenuWrapperTopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (MenuWrapperTopBinding)bind(bindingComponent, view, R.layout.menu_wrapper_top);
  }
}

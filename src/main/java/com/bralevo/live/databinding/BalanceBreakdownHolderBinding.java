/*
 * Binds the balance_breakdown_holder layout. It exposes the scroll view, close button, text
 * guideline and title, and holds a BalanceBreakdownDialog controller and a BrandingContext for
 * subclasses to apply. The static inflate and bind methods create or attach an instance through
 * ViewDataBinding. The plain overloads pass DataBindingUtil's default component, and the
 * deprecated ones take the component explicitly.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.ui.views.WCScrollView;
import com.bralevo.live.utils.BalanceBreakdownDialog;

public abstract class BalanceBreakdownHolderBinding extends ViewDataBinding {

  @NonNull
  public final WCScrollView balanceBreakdownHolder;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Guideline guideTextRightEdge;

  @NonNull
  public final TextView title;

  /**
   * Returned by getController. Storing it and deciding what the views do with it is left to
   * subclasses through setController.
   */
  @Bindable
  protected BalanceBreakdownDialog mController;

  @Bindable
  protected BrandingContext mBrandingContext;

  /**
   * Subclasses pass the views already found in the layout, in this parameter order. Each view is
   * kept in a final field and so cannot be replaced later.
   */
  protected BalanceBreakdownHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WCScrollView balanceBreakdownHolder, ImageView closeButton, Guideline guideTextRightEdge,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceBreakdownHolder = balanceBreakdownHolder;
    this.closeButton = closeButton;
    this.guideTextRightEdge = guideTextRightEdge;
    this.title = title;
  }

  public abstract void setController(@Nullable BalanceBreakdownDialog controller);

  @Nullable
  public BalanceBreakdownDialog getController() {
    return mController;
  }

  /**
   * Implementations store the branding context and schedule a rebind.
   */
  public abstract void setBrandingContext(@Nullable BrandingContext brandingContext);

  @Nullable
  public BrandingContext getBrandingContext() {
    return mBrandingContext;
  }

  @NonNull
  public static BalanceBreakdownHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BalanceBreakdownHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates balance_breakdown_holder and returns the binding created for its
    // root view.
    return ViewDataBinding.<BalanceBreakdownHolderBinding>inflateInternal(inflater, R.layout.balance_breakdown_holder, root, attachToRoot, component);
  }

  @NonNull
  public static BalanceBreakdownHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BalanceBreakdownHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout root gets no container layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<BalanceBreakdownHolderBinding>inflateInternal(inflater, R.layout.balance_breakdown_holder, null, false, component);
  }

  public static BalanceBreakdownHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BalanceBreakdownHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from balance_breakdown_holder for the cast to hold.
    return (BalanceBreakdownHolderBinding)bind(component, view, R.layout.balance_breakdown_holder);
  }
}

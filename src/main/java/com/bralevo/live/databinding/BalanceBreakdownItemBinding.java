/*
 * Declares the view handles and bindable variables for a balance breakdown row, plus static
 * factories that inflate or bind its layout. The public view fields are set once by the subclass
 * constructor. The protected m-fields hold the last values given to the abstract setters, which
 * the implementation writes before it schedules a rebind, and the getters simply return them.
 * Every inflate and bind overload ends in the library call for R.layout.balance_breakdown_item,
 * and the default binding component is used unless one is supplied.
 */
package com.bralevo.live.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.lobby.BrandingContext;

/**
 * Exposes six views fixed for the binding's life; the three guidelines are only held here and
 * never written by any variable.
 */
public abstract class BalanceBreakdownItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceCaption;

  @NonNull
  public final AppCompatTextView balanceValue;

  @NonNull
  public final Guideline guideImageLeftEdge;

  @NonNull
  public final Guideline guideImageRightEdge;

  @NonNull
  public final Guideline guideTextRightEdge;

  @NonNull
  public final ImageView icon;

  @Bindable
  protected String mCaption;

  @Bindable
  protected String mValue;

  @Bindable
  protected Drawable mIcon;

  /**
   * A colour int, not a resource id; it stays 0 until setBackground is called.
   */
  @Bindable
  protected int mBackground;

  /**
   * Supplies the text and highlight colours for the caption and value views.
   */
  @Bindable
  protected BrandingContext mBranding;

  /**
   * _localFieldCount is the number of observable fields watched; the views must arrive in this
   * parameter order.
   */
  protected BalanceBreakdownItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceCaption, AppCompatTextView balanceValue, Guideline guideImageLeftEdge,
      Guideline guideImageRightEdge, Guideline guideTextRightEdge, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceCaption = balanceCaption;
    this.balanceValue = balanceValue;
    this.guideImageLeftEdge = guideImageLeftEdge;
    this.guideImageRightEdge = guideImageRightEdge;
    this.guideTextRightEdge = guideTextRightEdge;
    this.icon = icon;
  }

  public abstract void setCaption(@Nullable String caption);

  @Nullable
  public String getCaption() {
    return mCaption;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  /**
   * Takes a primitive, so a null passed through setVariable for this variable throws
   * NullPointerException when the Integer is unboxed.
   */
  public abstract void setBackground(int background);

  public int getBackground() {
    return mBackground;
  }

  public abstract void setBranding(@Nullable BrandingContext branding);

  @Nullable
  public BrandingContext getBranding() {
    return mBranding;
  }

  @NonNull
  public static BalanceBreakdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered app-wide through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BalanceBreakdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters, and with attachToRoot true the inflated view is also
    // added to it.
    return ViewDataBinding.<BalanceBreakdownItemBinding>inflateInternal(inflater, R.layout.balance_breakdown_item, root, attachToRoot, component);
  }

  @NonNull
  public static BalanceBreakdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BalanceBreakdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<BalanceBreakdownItemBinding>inflateInternal(inflater, R.layout.balance_breakdown_item, null, false, component);
  }

  public static BalanceBreakdownItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BalanceBreakdownItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (BalanceBreakdownItemBinding)bind(component, view, R.layout.balance_breakdown_item);
  }
}

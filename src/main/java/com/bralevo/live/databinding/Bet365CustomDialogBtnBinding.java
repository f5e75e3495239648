/*
 * Declares the binding for a custom dialog button layout: a text view and an image view handed in
 * by the subclass, a single bindable CustomDialog.Button view model, and static factories.
 * setViewModel is left to the implementation, which stores the model in mViewModel, and
 * getViewModel returns it. Each inflate and bind overload resolves to this class's layout
 * resource, using the default binding component unless one is passed.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.ui.dialogs.CustomDialog;

public abstract class Bet365CustomDialogBtnBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final ImageView image;

  /**
   * Supplies the button's text, left drawable and type, which the implementation reads when it
   * rebinds.
   */
  @Bindable
  protected CustomDialog.Button mViewModel;

  /**
   * The views must arrive as text view first, then image.
   */
  protected Bet365CustomDialogBtnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView button, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.image = image;
  }

  public abstract void setViewModel(@Nullable CustomDialog.Button viewModel);

  @Nullable
  public CustomDialog.Button getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Bet365CustomDialogBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bet365CustomDialogBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Bet365CustomDialogBtnBinding>inflateInternal(inflater, R.layout.bet365_custom_dialog_btn, root, attachToRoot, component);
  }

  @NonNull
  public static Bet365CustomDialogBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bet365CustomDialogBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<Bet365CustomDialogBtnBinding>inflateInternal(inflater, R.layout.bet365_custom_dialog_btn, null, false, component);
  }

  public static Bet365CustomDialogBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Bet365CustomDialogBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout rather than inflating a new one.
    return (Bet365CustomDialogBtnBinding)bind(component, view, R.layout.bet365_custom_dialog_btn);
  }
}

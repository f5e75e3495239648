package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.ui.views.RegulationIconsView;

/**
 * <p>This class holds all {@link View}s with ids in the corresponding layout
 * and binds the provided variables in it.</p>
 */
abstract public class RegulationBottomPanelLoginLobbyBinding extends ViewDataBinding {

  /**
   * Found by id only, slot 2; no expression binds it.
   */
  @NonNull
  public final RegulationIconsView regulationIcons;
  /**
   * Found by id only, slot 1; no expression binds it.
   */
  @NonNull
  public final ImageView textGamblingCommission;

  protected RegulationBottomPanelLoginLobbyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegulationIconsView regulationIcons, ImageView textGamblingCommission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.regulationIcons = regulationIcons;
    this.textGamblingCommission = textGamblingCommission;
  }

  /**
   * Primitive argument; the implementation marks it dirty and schedules a rebind.
   */
  public abstract void setIsVisible(boolean isVisible);

  /**
   * Defaults to false, so the first bind hides the panel until setIsVisible(true).
   */
  public boolean getIsVisible() {
    return mIsVisible;
  }
  @Bindable
  protected boolean mIsVisible;

  @NonNull
  public static RegulationBottomPanelLoginLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Default value: DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static RegulationBottomPanelLoginLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout must inflate to a root this binding type can wrap, or the cast fails.
    return (RegulationBottomPanelLoginLobbyBinding)ViewDataBinding.<RegulationBottomPanelLoginLobbyBinding>inflateInternal(inflater, R.layout.regulation_bottom_panel_login_lobby, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RegulationBottomPanelLoginLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Default value: DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static RegulationBottomPanelLoginLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (RegulationBottomPanelLoginLobbyBinding)ViewDataBinding.<RegulationBottomPanelLoginLobbyBinding>inflateInternal(inflater, R.layout.regulation_bottom_panel_login_lobby, null, false, bindingComponent);
  }

  /**
   * The view must be the root of regulation_bottom_panel_login_lobby.
   */
  public static RegulationBottomPanelLoginLobbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Default value: DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static RegulationBottomPanelLoginLobbyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (RegulationBottomPanelLoginLobbyBinding)bind(bindingComponent, view, R.layout.regulation_bottom_panel_login_lobby);
  }
}

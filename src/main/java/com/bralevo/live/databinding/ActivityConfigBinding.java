/*
 * Binds the activity_config layout. It exposes the search field and tag group, and holds a
 * ConfigAdapter and a ConfigScreenButtonsHandler that subclasses apply to the views. The static
 * inflate and bind methods create or attach an instance through ViewDataBinding. The plain
 * overloads pass DataBindingUtil's default component, and the deprecated ones take the component
 * explicitly.
 */
package com.bralevo.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.ConfigAdapter;
import com.bralevo.live.config.ui.ConfigScreenButtonsHandler;
import com.bralevo.live.ui.views.TagGroup;

public abstract class ActivityConfigBinding extends ViewDataBinding {
  @NonNull
  public final EditText search;

  @NonNull
  public final TagGroup tags;

  /**
   * Stored by the subclass's setAdapter. The subclass decides which view uses it.
   */
  @Bindable
  protected ConfigAdapter mAdapter;

  @Bindable
  protected ConfigScreenButtonsHandler mHandler;

  protected ActivityConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText search, TagGroup tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.search = search;
    this.tags = tags;
  }

  /**
   * Implementations store the value and schedule a rebind rather than updating views right away.
   */
  public abstract void setAdapter(@Nullable ConfigAdapter adapter);

  @Nullable
  public ConfigAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setHandler(@Nullable ConfigScreenButtonsHandler handler);

  @Nullable
  public ConfigScreenButtonsHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfigBinding>inflateInternal(inflater, R.layout.activity_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout root gets no container layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityConfigBinding>inflateInternal(inflater, R.layout.activity_config, null, false, component);
  }

  public static ActivityConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_config for the cast to hold.
    return (ActivityConfigBinding)bind(component, view, R.layout.activity_config);
  }
}

/*
 * Declares the typed view holder for the layout_back_toolbar layout: the back view and the title
 * TextView as fields, plus an OnBackListener handler and a title string as bound variables, each
 * with an abstract setter and a plain getter. Static inflate and bind factories reach the layout
 * through DataBindingUtil, and each overload lacking a DataBindingComponent passes
 * DataBindingUtil.getDefaultComponent() to its sibling.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.interfaces.OnBackListener;
import com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView;

public abstract class LayoutBackToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AnimClickView ivBack;

  @NonNull
  public final TextView tvTitleToolBar;

  /**
   * Held for the click path: the subclass reads it when the back view is clicked, not when the
   * bindings run.
   */
  @Bindable
  protected OnBackListener mHandler;

  /**
   * Null is allowed and is passed on to the title view as is.
   */
  @Bindable
  protected String mTitle;

  /**
   * The two views are fixed here and stay final; the subclass passes them from its mapped view
   * array.
   */
  protected LayoutBackToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AnimClickView ivBack, TextView tvTitleToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitleToolBar = tvTitleToolBar;
  }

  public abstract void setHandler(@Nullable OnBackListener Handler);

  @Nullable
  public OnBackListener getHandler() {
    return mHandler;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * With attachToRoot true the inflated toolbar is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static LayoutBackToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBackToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<LayoutBackToolbarBinding>inflate(inflater, R.layout.layout_back_toolbar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutBackToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBackToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<LayoutBackToolbarBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.layout_back_toolbar, null, false, bindingComponent);
  }

  public static LayoutBackToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result to this type; the view is expected to be the root of layout_back_toolbar.
   */
  public static LayoutBackToolbarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutBackToolbarBinding)bind(bindingComponent, view, R.layout.layout_back_toolbar);
  }
}

/*
 * Base class for the fragment_auto_protection binding. It exposes five ID-carrying views as public
 * fields, holds the handler and view-model variables, and offers static inflate and bind
 * factories. Every factory goes through DataBindingUtil, which returns the concrete subclass that
 * implements the abstract setters and updates the views. Callers inflate or bind first, then set
 * the variables so their values reach the views.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect.AutoProtectViewModel;
import com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect.AutoProtectionFragment;
import com.brisavio.turbovpn.hotspotshield.ui.views.BackToolbar;

/**
 * Abstract so that setHandler and setModel come from the layout's concrete implementation, which
 * also tracks which values changed.
 */
public abstract class FragmentAutoProtectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlADS;

  @NonNull
  public final RecyclerView rvListApps;

  @NonNull
  public final BackToolbar toolbarAutoProtect;

  /**
   * Read through getHandler and written only by the subclass setter, so every change also
   * schedules a rebind.
   */
  @Bindable
  protected AutoProtectionFragment.AutoProtectHandler mHandler;

  @Bindable
  protected AutoProtectViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable values this binding may listen to.
   * The view arguments are found by the subclass in the inflated tree before this runs.
   */
  protected FragmentAutoProtectionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSelectAll, ProgressBar progressBar,
      RelativeLayout rlADS, RecyclerView rvListApps, BackToolbar toolbarAutoProtect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSelectAll = llSelectAll;
    this.progressBar = progressBar;
    this.rlADS = rlADS;
    this.rvListApps = rvListApps;
    this.toolbarAutoProtect = toolbarAutoProtect;
  }

  public abstract void setHandler(@Nullable AutoProtectionFragment.AutoProtectHandler handler);

  @Nullable
  public AutoProtectViewModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable AutoProtectViewModel model);

  @Nullable
  public AutoProtectionFragment.AutoProtectHandler getHandler() {
    return mHandler;
  }

  /**
   * Uses the default component, so a custom DataBindingComponent is applied only through the
   * four-argument overload.
   */
  @NonNull
  public static FragmentAutoProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAutoProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentAutoProtectionBinding>inflate(inflater, R.layout.fragment_auto_protection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static FragmentAutoProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAutoProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentAutoProtectionBinding>inflate(inflater, R.layout.fragment_auto_protection, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_auto_protection layout.
   */
  public static FragmentAutoProtectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAutoProtectionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentAutoProtectionBinding)bind(component, view, R.layout.fragment_auto_protection);
  }
}

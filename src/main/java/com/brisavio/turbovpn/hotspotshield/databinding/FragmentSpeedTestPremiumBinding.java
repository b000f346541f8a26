/*
 * Exposes the two views of the fragment_speed_test_premium layout, a RecyclerView and a
 * BackToolbar, as typed final fields, with no bindable variables. The static inflate and bind
 * methods pass R.layout.fragment_speed_test_premium to DataBindingUtil, which returns the binding
 * for that layout; the overloads without a DataBindingComponent use the default one.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.views.BackToolbar;

public abstract class FragmentSpeedTestPremiumBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvListPremiumServer;

  @NonNull
  public final BackToolbar toolbar;

  /**
   * The views arrive from the subclass after layout mapping and are set once; _localFieldCount is
   * 0 there because nothing is observed.
   */
  protected FragmentSpeedTestPremiumBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvListPremiumServer, BackToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvListPremiumServer = rvListPremiumServer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSpeedTestPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpeedTestPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the layout is added to root; with false, root is used only for layout
    // parameters.
    return DataBindingUtil.<FragmentSpeedTestPremiumBinding>inflate(inflater, R.layout.fragment_speed_test_premium, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpeedTestPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpeedTestPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and not attached, so the caller adds getRoot() to a view tree itself.
    return DataBindingUtil.<FragmentSpeedTestPremiumBinding>inflate(inflater, R.layout.fragment_speed_test_premium, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static FragmentSpeedTestPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSpeedTestPremiumBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentSpeedTestPremiumBinding)bind(component, view, R.layout.fragment_speed_test_premium);
  }
}

/*
 * Exposes the fragment_speed_test_prepare layout's animation view and progress TextView as typed
 * fields. It also holds one bindable SpeedTestPrepareViewModel for a concrete subclass to use. The
 * variable changes only through the abstract setter, and the getter returns the stored value. The
 * static inflate and bind methods pass R.layout.fragment_speed_test_prepare to DataBindingUtil,
 * and the overloads lacking a DataBindingComponent use the default one.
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

import com.airbnb.lottie.LottieAnimationView;
import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestPrepareViewModel;

public abstract class FragmentSpeedTestPrepareBinding extends ViewDataBinding {

  @NonNull
  public final LottieAnimationView lavFgSpeedTestPrepare;

  @NonNull
  public final TextView tvProgressSpeedTest;

  /**
   * Null until setInfoSpeedTestPrepare runs.
   */
  @Bindable
  protected SpeedTestPrepareViewModel mInfoSpeedTestPrepare;

  /**
   * The views arrive from the subclass after layout mapping and are set once.
   */
  protected FragmentSpeedTestPrepareBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView lavFgSpeedTestPrepare,
      TextView tvProgressSpeedTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lavFgSpeedTestPrepare = lavFgSpeedTestPrepare;
    this.tvProgressSpeedTest = tvProgressSpeedTest;
  }

  /**
   * Implementations store the value in mInfoSpeedTestPrepare, which the getter returns.
   */
  public abstract void setInfoSpeedTestPrepare(
      @Nullable SpeedTestPrepareViewModel infoSpeedTestPrepare);

  @Nullable
  public SpeedTestPrepareViewModel getInfoSpeedTestPrepare() {
    return mInfoSpeedTestPrepare;
  }

  @NonNull
  public static FragmentSpeedTestPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpeedTestPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the layout is added to root; with false, root is used only for layout
    // parameters.
    return DataBindingUtil.<FragmentSpeedTestPrepareBinding>inflate(inflater, R.layout.fragment_speed_test_prepare, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpeedTestPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpeedTestPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and not attached, so the caller adds getRoot() to a view tree itself.
    return DataBindingUtil.<FragmentSpeedTestPrepareBinding>inflate(inflater, R.layout.fragment_speed_test_prepare, null, false, component);
  }

  public static FragmentSpeedTestPrepareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static FragmentSpeedTestPrepareBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentSpeedTestPrepareBinding)bind(component, view, R.layout.fragment_speed_test_prepare);
  }
}

/*
 * Exposes the views of the fragment_speed_test layout as typed final fields and carries two
 * bindable variables, a SpeedTestViewModel and a SpeedTestFragment.HandleSpeedTestEvent. A
 * concrete subclass turns those variables into view updates and click listeners. The static
 * inflate and bind methods all pass R.layout.fragment_speed_test to DataBindingUtil, which builds
 * the binding for that layout, and the overloads without a DataBindingComponent fill in the
 * default one. The variables can only be changed through the abstract setters, so the subclass can
 * flag them and schedule a rebind.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestFragment;
import com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestViewModel;
import com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView;

public abstract class FragmentSpeedTestBinding extends ViewDataBinding {

  @NonNull
  public final Button btnSpeedUpFgSpeedTest;

  @NonNull
  public final AnimClickView imgBackFgSpeedTest;

  @NonNull
  public final LottieAnimationView lavView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAnim;

  @NonNull
  public final LinearLayout lnInfo;

  @NonNull
  public final TextView txtDownloadFgSpeedTest;

  @NonNull
  public final TextView txtPingFgSpeedTest;

  @NonNull
  public final TextView txtUpLoadFgSpeedTest;

  @NonNull
  public final TextView txtWifiFgSpeedTest;

  /**
   * Source of the download, ping, upload, wifi and animation data; it is null until setSpeedInfo
   * runs, and getSpeedInfo returns it as stored.
   */
  @Bindable
  protected SpeedTestViewModel mSpeedInfo;

  /**
   * Click target that the subclass attaches to both the speed-up button and the back view.
   */
  @Bindable
  protected SpeedTestFragment.HandleSpeedTestEvent mHandleSpeedTest;

  /**
   * Called once by the subclass with the views it pulled from the inflated layout;
   * _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected FragmentSpeedTestBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnSpeedUpFgSpeedTest, AnimClickView imgBackFgSpeedTest,
      LottieAnimationView lavView3, LinearLayout linearLayout, LinearLayout llAnim,
      LinearLayout lnInfo, TextView txtDownloadFgSpeedTest, TextView txtPingFgSpeedTest,
      TextView txtUpLoadFgSpeedTest, TextView txtWifiFgSpeedTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSpeedUpFgSpeedTest = btnSpeedUpFgSpeedTest;
    this.imgBackFgSpeedTest = imgBackFgSpeedTest;
    this.lavView3 = lavView3;
    this.linearLayout = linearLayout;
    this.llAnim = llAnim;
    this.lnInfo = lnInfo;
    this.txtDownloadFgSpeedTest = txtDownloadFgSpeedTest;
    this.txtPingFgSpeedTest = txtPingFgSpeedTest;
    this.txtUpLoadFgSpeedTest = txtUpLoadFgSpeedTest;
    this.txtWifiFgSpeedTest = txtWifiFgSpeedTest;
  }

  /**
   * Implementations store the value in mSpeedInfo, which the getter returns, and request a rebind;
   * otherwise the views keep showing the old data.
   */
  public abstract void setSpeedInfo(@Nullable SpeedTestViewModel speedInfo);

  @Nullable
  public SpeedTestViewModel getSpeedInfo() {
    return mSpeedInfo;
  }

  public abstract void setHandleSpeedTest(
      @Nullable SpeedTestFragment.HandleSpeedTestEvent handleSpeedTest);

  @Nullable
  public SpeedTestFragment.HandleSpeedTestEvent getHandleSpeedTest() {
    return mHandleSpeedTest;
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.<FragmentSpeedTestBinding>inflate(inflater, R.layout.fragment_speed_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
    // itself.
    return DataBindingUtil.<FragmentSpeedTestBinding>inflate(inflater, R.layout.fragment_speed_test, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentSpeedTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSpeedTestBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentSpeedTestBinding)bind(component, view, R.layout.fragment_speed_test);
  }
}

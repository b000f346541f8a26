/*
 * Declares the view binding for the fragment_launcher layout under Android data binding. It
 * exposes a final reference to each view the code needs, and two bindable variables: a
 * connection-info view model and a click handler. The static inflate and bind factories create or
 * attach a concrete binding through DataBindingUtil. Subclasses implement the setters for the two
 * variables, and callers read them back through the getters.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ads.progressbar.CircleProgressBar;
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel;
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment;
import com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView;

public abstract class FragmentLauncherBinding extends ViewDataBinding {
  /**
   * Every view reference is final and set once in the constructor, so each one stays tied to the
   * layout instance this binding was created for.
   */
  @NonNull
  public final ConstraintLayout clConnectVpn;

  @NonNull
  public final ConstraintLayout ctProgress;

  @NonNull
  public final ConstraintLayout ctlConnectVpn;

  @NonNull
  public final AppCompatImageView ivConnectVpn;

  @NonNull
  public final AnimClickView ivSetting;

  @NonNull
  public final AppCompatImageView ivTurnOnOff;

  @NonNull
  public final AnimClickView ivUserInfo;

  @NonNull
  public final ConstraintLayout layoutFooterLauncher;

  @NonNull
  public final LinearLayout layoutFunctionsLauncher;

  @NonNull
  public final LinearLayout layoutHeaderLauncher;

  @NonNull
  public final ConstraintLayout layoutMainLauncher;

  @NonNull
  public final CircleProgressBar lineProgress;

  @NonNull
  public final CircleProgressBar lineProgress2;

  @NonNull
  public final LinearLayout llAutoProtection;

  @NonNull
  public final LinearLayout llDnsLeakTest;

  @NonNull
  public final LinearLayout llIpChecker;

  @NonNull
  public final LinearLayout llSpeedTest;

  @NonNull
  public final RelativeLayout rlServerLocation;

  @NonNull
  public final TextView tvActionConnect;

  @NonNull
  public final TextView tvConnectionTime;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvUploadSpeed;

  @NonNull
  public final TextView tvVpnState;

  @NonNull
  public final VideoView videoView;

  /**
   * Nothing in this class assigns this field, so getConnectionInfo returns null until a subclass
   * setter stores a value here.
   */
  @Bindable
  protected ConnectionInfoViewModel mConnectionInfo;

  /**
   * Like mConnectionInfo, this stays null until a subclass implementation of setClickHandler
   * assigns it.
   */
  @Bindable
  protected LauncherFragment.LaunchVpnHandler mClickHandler;

  protected FragmentLauncherBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clConnectVpn, ConstraintLayout ctProgress,
      ConstraintLayout ctlConnectVpn, AppCompatImageView ivConnectVpn, AnimClickView ivSetting,
      AppCompatImageView ivTurnOnOff, AnimClickView ivUserInfo,
      ConstraintLayout layoutFooterLauncher, LinearLayout layoutFunctionsLauncher,
      LinearLayout layoutHeaderLauncher, ConstraintLayout layoutMainLauncher,
      CircleProgressBar lineProgress, CircleProgressBar lineProgress2,
      LinearLayout llAutoProtection, LinearLayout llDnsLeakTest, LinearLayout llIpChecker,
      LinearLayout llSpeedTest, RelativeLayout rlServerLocation, TextView tvActionConnect,
      TextView tvConnectionTime, TextView tvDownloadSpeed, TextView tvUploadSpeed,
      TextView tvVpnState, VideoView videoView) {
    // ViewDataBinding takes the component, the root view and the number of local fields it tracks.
    // Only after that call are the view fields below filled in.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameters are stored one to one in the same order they are declared, so a caller must
    // pass the views in exactly that order or the fields end up holding the wrong views.
    this.clConnectVpn = clConnectVpn;
    this.ctProgress = ctProgress;
    this.ctlConnectVpn = ctlConnectVpn;
    this.ivConnectVpn = ivConnectVpn;
    this.ivSetting = ivSetting;
    this.ivTurnOnOff = ivTurnOnOff;
    this.ivUserInfo = ivUserInfo;
    this.layoutFooterLauncher = layoutFooterLauncher;
    this.layoutFunctionsLauncher = layoutFunctionsLauncher;
    this.layoutHeaderLauncher = layoutHeaderLauncher;
    this.layoutMainLauncher = layoutMainLauncher;
    this.lineProgress = lineProgress;
    this.lineProgress2 = lineProgress2;
    this.llAutoProtection = llAutoProtection;
    this.llDnsLeakTest = llDnsLeakTest;
    this.llIpChecker = llIpChecker;
    this.llSpeedTest = llSpeedTest;
    this.rlServerLocation = rlServerLocation;
    this.tvActionConnect = tvActionConnect;
    this.tvConnectionTime = tvConnectionTime;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvUploadSpeed = tvUploadSpeed;
    this.tvVpnState = tvVpnState;
    this.videoView = videoView;
  }

  /**
   * Only the storage is visible here. How a new view model reaches the views depends on the
   * concrete subclass.
   */
  public abstract void setConnectionInfo(@Nullable ConnectionInfoViewModel connectionInfo);

  @Nullable
  public ConnectionInfoViewModel getConnectionInfo() {
    return mConnectionInfo;
  }

  public abstract void setClickHandler(@Nullable LauncherFragment.LaunchVpnHandler clickHandler);

  @Nullable
  public LauncherFragment.LaunchVpnHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. A call with attachToRoot true adds the
    // inflated tree to root, while false only lets root supply the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates fragment_launcher and returns the binding registered for that
    // layout id. The type argument types the result as FragmentLauncherBinding.
    return DataBindingUtil.<FragmentLauncherBinding>inflate(inflater, R.layout.fragment_launcher, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the four-argument overload below passes root null and attachToRoot
    // false. The root view is then returned unattached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentLauncherBinding>inflate(inflater, R.layout.fragment_launcher, null, false, bindingComponent);
  }

  /**
   * Meant for a view already inflated from fragment_launcher, for example by a fragment's own
   * inflation, rather than for creating new views.
   */
  public static FragmentLauncherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLauncherBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding.bind looks up the binding by the fragment_launcher id, and the cast narrows
    // the returned ViewDataBinding to this type.
    return (FragmentLauncherBinding)bind(bindingComponent, view, R.layout.fragment_launcher);
  }
}

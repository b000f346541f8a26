/*
 * Base class for the fragment_change_password binding. It exposes the layout's ID-carrying views
 * as public final fields: containers, edit texts, image views, text views, a progress bar and an
 * AnimClickView. It also holds bindable handler and user variables. The static inflate and bind
 * factories go through DataBindingUtil, which returns the concrete subclass that implements
 * setHandler and setUser and writes their values into the views. Callers inflate or bind first,
 * then set the variables.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.modules.changepass.ChangePasswordFragment;
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User;
import com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView;

/**
 * Abstract so that setHandler and setUser come from the layout's concrete implementation.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so the view references stay fixed
   * for the life of the binding.
   */
  @NonNull
  public final LinearLayout abc;

  @NonNull
  public final LinearLayout errorNewPass;

  @NonNull
  public final AnimClickView imgBackFrChangePass;

  @NonNull
  public final ImageView imgDeleteNewPass;

  @NonNull
  public final ImageView imgDeleteconfirmPass;

  @NonNull
  public final ImageView imgErrorConfig;

  @NonNull
  public final ImageView imgeDeleteChangePass;

  @NonNull
  public final RelativeLayout layoutEditText;

  @NonNull
  public final RelativeLayout layoutEditTextConfirmPassword;

  @NonNull
  public final RelativeLayout layoutEditTextNewPassword;

  @NonNull
  public final LinearLayout lnlErrorCurrentPass;

  @NonNull
  public final ProgressBar loadingChangePassword;

  @NonNull
  public final RelativeLayout mButtonNext;

  @NonNull
  public final RelativeLayout mButtonSave;

  @NonNull
  public final LinearLayout mCurrentPassword;

  @NonNull
  public final EditText mEditChangeConfirmPassword;

  @NonNull
  public final EditText mEditChangeCurrentPassword;

  @NonNull
  public final EditText mEditChangeNewPassword;

  @NonNull
  public final RelativeLayout mInputConfirmPassword;

  @NonNull
  public final RelativeLayout mInputCurrentPassword;

  @NonNull
  public final RelativeLayout mInputNewPassword;

  @NonNull
  public final LinearLayout mNewPassword;

  @NonNull
  public final TextView textAlter;

  @NonNull
  public final TextView textAlterNewPassword;

  @NonNull
  public final TextView textConfirmPassword;

  @NonNull
  public final TextView textCurrentPassword;

  @NonNull
  public final LinearLayout textError;

  @NonNull
  public final TextView textErrorConfig;

  @NonNull
  public final TextView textNewPassword;

  @NonNull
  public final LinearLayout toolbarChangePassword;

  /**
   * Read through getHandler and set only by the subclass, so every change can schedule a rebind.
   */
  @Bindable
  protected ChangePasswordFragment.ChangePassHandler mHandler;

  /**
   * Read through getUser; it stays null until setUser is called.
   */
  @Bindable
  protected User mUser;

  /**
   * The view arguments must be passed in exactly this order. Several share a type (RelativeLayout,
   * LinearLayout, ImageView, TextView, EditText), so a swap would still compile but bind the wrong
   * views.
   */
  protected FragmentChangePasswordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout abc, LinearLayout errorNewPass,
      AnimClickView imgBackFrChangePass, ImageView imgDeleteNewPass, ImageView imgDeleteconfirmPass,
      ImageView imgErrorConfig, ImageView imgeDeleteChangePass, RelativeLayout layoutEditText,
      RelativeLayout layoutEditTextConfirmPassword, RelativeLayout layoutEditTextNewPassword,
      LinearLayout lnlErrorCurrentPass, ProgressBar loadingChangePassword,
      RelativeLayout mButtonNext, RelativeLayout mButtonSave, LinearLayout mCurrentPassword,
      EditText mEditChangeConfirmPassword, EditText mEditChangeCurrentPassword,
      EditText mEditChangeNewPassword, RelativeLayout mInputConfirmPassword,
      RelativeLayout mInputCurrentPassword, RelativeLayout mInputNewPassword,
      LinearLayout mNewPassword, TextView textAlter, TextView textAlterNewPassword,
      TextView textConfirmPassword, TextView textCurrentPassword, LinearLayout textError,
      TextView textErrorConfig, TextView textNewPassword, LinearLayout toolbarChangePassword) {
    // The base class uses _localFieldCount to size its listener slots for observable values used
    // in bound expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.abc = abc;
    this.errorNewPass = errorNewPass;
    this.imgBackFrChangePass = imgBackFrChangePass;
    this.imgDeleteNewPass = imgDeleteNewPass;
    this.imgDeleteconfirmPass = imgDeleteconfirmPass;
    this.imgErrorConfig = imgErrorConfig;
    this.imgeDeleteChangePass = imgeDeleteChangePass;
    this.layoutEditText = layoutEditText;
    this.layoutEditTextConfirmPassword = layoutEditTextConfirmPassword;
    this.layoutEditTextNewPassword = layoutEditTextNewPassword;
    this.lnlErrorCurrentPass = lnlErrorCurrentPass;
    this.loadingChangePassword = loadingChangePassword;
    this.mButtonNext = mButtonNext;
    this.mButtonSave = mButtonSave;
    this.mCurrentPassword = mCurrentPassword;
    this.mEditChangeConfirmPassword = mEditChangeConfirmPassword;
    this.mEditChangeCurrentPassword = mEditChangeCurrentPassword;
    this.mEditChangeNewPassword = mEditChangeNewPassword;
    this.mInputConfirmPassword = mInputConfirmPassword;
    this.mInputCurrentPassword = mInputCurrentPassword;
    this.mInputNewPassword = mInputNewPassword;
    this.mNewPassword = mNewPassword;
    this.textAlter = textAlter;
    this.textAlterNewPassword = textAlterNewPassword;
    this.textConfirmPassword = textConfirmPassword;
    this.textCurrentPassword = textCurrentPassword;
    this.textError = textError;
    this.textErrorConfig = textErrorConfig;
    this.textNewPassword = textNewPassword;
    this.toolbarChangePassword = toolbarChangePassword;
  }

  /**
   * Implemented by the concrete binding, which stores the handler and requests a rebind so
   * listeners in the layout pick it up.
   */
  public abstract void setHandler(@Nullable ChangePasswordFragment.ChangePassHandler handler);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Same contract as setHandler, applied to the user whose values the layout displays.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public ChangePasswordFragment.ChangePassHandler getHandler() {
    return mHandler;
  }

  /**
   * Uses the default component, so a custom DataBindingComponent is applied only through the
   * four-argument overload.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentChangePasswordBinding>inflate(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentChangePasswordBinding>inflate(inflater, R.layout.fragment_change_password, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_change_password layout, since the layout ID
   * passed along is fixed.
   */
  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User;

/**
 * Holds the views with ids from fragment_login_sign_up plus the two bindable variables. The
 * concrete subclass supplies the setters, dirty tracking and click routing.
 */
public abstract class FragmentLoginSignUpBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtCfPassSignUp;
  @NonNull
  public final EditText edtEmailSignUp;
  @NonNull
  public final EditText edtPassSignUp;
  @NonNull
  public final ImageView imgDelCfPassSigUp;
  @NonNull
  public final ImageView imgDelEmailSigUp;
  @NonNull
  public final ImageView imgDelPassSigUp;
  @NonNull
  public final LinearLayout lnlErrorConfirm;
  @NonNull
  public final LinearLayout lnlErrorEmail;
  @NonNull
  public final LinearLayout lnlErrorPass;
  @NonNull
  public final ImageView mImgSignUp;
  @NonNull
  public final RelativeLayout rllSignUp;
  @NonNull
  public final TextView txtErrorEmailSignUp;
  @NonNull
  public final TextView txtValidPass;
  /**
   * Written only by setUser in the subclass. getUser returns the last value set, which may be
   * null.
   */
  @Bindable
  protected User mUser;

  /**
   * Read at click time by the subclass, so replacing it takes effect on the next click without a
   * rebind.
   */
  @Bindable
  protected com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignUpFragment.SignUpHandler mHandler;

  /**
   * Parameter order must match the order in which the subclass casts its bindings slots. A
   * reordered argument assigns the wrong view to a field of the same type, for example one of the
   * three EditTexts. _localFieldCount is how many observables the subclass may register.
   */
  protected FragmentLoginSignUpBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText edtCfPassSignUp, EditText edtEmailSignUp,
      EditText edtPassSignUp, ImageView imgDelCfPassSigUp, ImageView imgDelEmailSigUp,
      ImageView imgDelPassSigUp, LinearLayout lnlErrorConfirm, LinearLayout lnlErrorEmail,
      LinearLayout lnlErrorPass, ImageView mImgSignUp, RelativeLayout rllSignUp,
      TextView txtErrorEmailSignUp, TextView txtValidPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtCfPassSignUp = edtCfPassSignUp;
    this.edtEmailSignUp = edtEmailSignUp;
    this.edtPassSignUp = edtPassSignUp;
    this.imgDelCfPassSigUp = imgDelCfPassSigUp;
    this.imgDelEmailSigUp = imgDelEmailSigUp;
    this.imgDelPassSigUp = imgDelPassSigUp;
    this.lnlErrorConfirm = lnlErrorConfirm;
    this.lnlErrorEmail = lnlErrorEmail;
    this.lnlErrorPass = lnlErrorPass;
    this.mImgSignUp = mImgSignUp;
    this.rllSignUp = rllSignUp;
    this.txtErrorEmailSignUp = txtErrorEmailSignUp;
    this.txtValidPass = txtValidPass;
  }

  /**
   * The user to represent.
   */
  public abstract void setUser(@Nullable User user);

  /**
   * The user to represent.
   */
  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * The handler that receives UI events and delegates work accordingly.
   */
  public abstract void setHandler(
      @Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignUpFragment.SignUpHandler handler);

  /**
   * The handler that receives UI events and delegates work accordingly.
   */
  @Nullable
  public com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignUpFragment.SignUpHandler getHandler() {
    return mHandler;
  }

  /**
   * This method will inflate a View and bind to it, automatically calling findViewById() on any
   * Views marked with "id". Some significant performance benefit can be reaped by inflating and
   * binding at the same time because every findViewById() is executed in compiled code.
   *
   * @param inflater the LayoutInflater that should inflate the View.
   * @param parent the parent ViewGroup if attachToParent is true.
   * @param attachToParent true if the inflated View should be attached to the parent ViewGroup.
   * @return The FragmentLoginSignUpBinding representing the inflated View.
   */
  @NonNull
  public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever component DataBindingUtil holds as default, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will inflate a View and bind to it, automatically calling findViewById() on any
   * Views marked with "id". Some significant performance benefit can be reaped by inflating and
   * binding at the same time because every findViewById() is executed in compiled code.
   *
   * @param inflater the LayoutInflater that should inflate the View.
   * @param parent the parent ViewGroup if attachToParent is true.
   * @param attachToParent true if the inflated View should be attached to the parent ViewGroup.
   * @param bindingComponent indirectly used by data bindings within the inflated View.
   * @return The FragmentLoginSignUpBinding representing the inflated View.
   */
  @NonNull
  public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding class from the layout id, so the returned object is the
    // concrete subclass for this layout.
    return DataBindingUtil.<FragmentLoginSignUpBinding>inflate(inflater, R.layout.fragment_login_sign_up,
        parent, attachToParent, bindingComponent);
  }

  /**
   * This method will inflate a View and bind to it, automatically calling findViewById() on any
   * Views marked with "id". Some significant performance benefit can be reaped by inflating and
   * binding at the same time because every findViewById() is executed in compiled code.
   *
   * @param inflater the LayoutInflater that should inflate the View.
   * @return The FragmentLoginSignUpBinding representing the inflated View.
   */
  @NonNull
  public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will inflate a View and bind to it, automatically calling findViewById() on any
   * Views marked with "id". Some significant performance benefit can be reaped by inflating and
   * binding at the same time because every findViewById() is executed in compiled code.
   *
   * @param inflater the LayoutInflater that should inflate the View.
   * @param bindingComponent indirectly used by data bindings within the inflated View.
   * @return The FragmentLoginSignUpBinding representing the inflated View.
   */
  @NonNull
  public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root's layout_ attributes are not applied against a parent. The caller
    // sets layout params when adding the view.
    return DataBindingUtil.<FragmentLoginSignUpBinding>inflate(inflater, R.layout.fragment_login_sign_up, null, false,
        bindingComponent);
  }

  /**
   * Bind a View and any of its children to a FragmentLoginSignUpBinding using the default
   * DataBindingComponent.
   *
   * @param view The root View that should be searched for children to bind.
   * @return the FragmentLoginSignUpBinding representing the view if one is found. Returns `null` if
   * no binding exists or if the FragmentLoginSignUpBinding is invalid.
   */
  public static FragmentLoginSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind a View and any of its children to a FragmentLoginSignUpBinding using the provided
   * DataBindingComponent.
   *
   * @param view The root View that should be searched for children to bind.
   * @param bindingComponent The DataBindingComponent that is used to create bindings between the
   * View and a layout/fragment or other object.
   * @return the FragmentLoginSignUpBinding representing the view if one is found. Returns `null` if
   * no binding exists or if the FragmentLoginSignUpBinding is invalid.
   */
  public static FragmentLoginSignUpBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view came from fragment_login_sign_up. The layout id is what ties the
    // lookup to this class.
    return (FragmentLoginSignUpBinding)bind(bindingComponent, view, R.layout.fragment_login_sign_up);
  }

}

/*
 * Describes the binding for the fragment_account_info layout: sixteen views as public final fields
 * and two bindable values, the signed-in account and a click handler. The subclass supplies the
 * setters for both values. The views are passed in through the constructor already located, so
 * every field is set from construction on and never reassigned. The static inflate and bind
 * overloads reach DataBindingUtil with R.layout.fragment_account_info. They fill in the default
 * component when none is given and return this type, so callers can then set the account and
 * handler on it.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.AccountInfoFragment;
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn;

public abstract class FragmentAccountInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button btnRate;
    @NonNull
    public final RelativeLayout mFreeAccount;
    @NonNull
    public final AppCompatImageView mImgBack;
    @NonNull
    public final ImageView mImgEarthFree;
    @NonNull
    public final ImageView mImgEarthPremium;
    @NonNull
    public final ImageView mImgEarthTrail;
    @NonNull
    public final AppCompatImageView mImgExit;
    @NonNull
    public final AppCompatImageView mImgLocked;
    @NonNull
    public final RelativeLayout mLayoutUpgrade;
    @NonNull
    public final RelativeLayout mPremiumAccount;
    @NonNull
    public final RecyclerView mRecyclerDevice;
    @NonNull
    public final LinearLayout mTextDevice;
    @NonNull
    public final TextView mTextEmail;
    @NonNull
    public final RelativeLayout mTrailAccount;
    @NonNull
    public final TextView numberDevice;
    @NonNull
    public final RelativeLayout toolbarAccountFree;
    /**
     * The subclass reads the email from this value into mTextEmail. A null account sets null text,
     * which leaves the view empty.
     */
    @Bindable
    protected AccountSignIn mAccountSignIn;
    /**
     * The subclass reads this at tap time, so replacing it redirects later taps without touching
     * any view. While it is null, taps on the bound views are ignored.
     */
    @Bindable
    protected AccountInfoFragment.HandlerAccount mHandler;

    /**
     * Arguments must arrive in this exact order, because the subclass passes views by slot
     * position. _localFieldCount goes to ViewDataBinding as the count of observable fields
     * watched.
     */
    protected FragmentAccountInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnRate
        , RelativeLayout mFreeAccount
        , AppCompatImageView mImgBack
        , ImageView mImgEarthFree
        , ImageView mImgEarthPremium
        , ImageView mImgEarthTrail
        , AppCompatImageView mImgExit
        , AppCompatImageView mImgLocked
        , RelativeLayout mLayoutUpgrade
        , RelativeLayout mPremiumAccount
        , RecyclerView mRecyclerDevice
        , LinearLayout mTextDevice
        , TextView mTextEmail
        , RelativeLayout mTrailAccount
        , TextView numberDevice
        , RelativeLayout toolbarAccountFree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRate = btnRate;
        this.mFreeAccount = mFreeAccount;
        this.mImgBack = mImgBack;
        this.mImgEarthFree = mImgEarthFree;
        this.mImgEarthPremium = mImgEarthPremium;
        this.mImgEarthTrail = mImgEarthTrail;
        this.mImgExit = mImgExit;
        this.mImgLocked = mImgLocked;
        this.mLayoutUpgrade = mLayoutUpgrade;
        this.mPremiumAccount = mPremiumAccount;
        this.mRecyclerDevice = mRecyclerDevice;
        this.mTextDevice = mTextDevice;
        this.mTextEmail = mTextEmail;
        this.mTrailAccount = mTrailAccount;
        this.numberDevice = numberDevice;
        this.toolbarAccountFree = toolbarAccountFree;
    }
    /**
     * Implementations store the account and flag it dirty so the email text is recomputed on the
     * next rebind.
     */
    public abstract void setAccountSignIn(@Nullable AccountSignIn accountSignIn);
    @Nullable
    public AccountSignIn getAccountSignIn() {
        return mAccountSignIn;
    }
    /**
     * Implementations store the handler and schedule a rebind, though no view depends on it.
     */
    public abstract void setHandler(@Nullable AccountInfoFragment.HandlerAccount handler);
    @Nullable
    public AccountInfoFragment.HandlerAccount getHandler() {
        return mHandler;
    }
    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The component defaults to DataBindingUtil's default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // informs the layout parameters.
        return DataBindingUtil.<FragmentAccountInfoBinding>inflate(inflater, R.layout.fragment_account_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment, so the caller is responsible for placing the root view.
        return DataBindingUtil.<FragmentAccountInfoBinding>inflate(inflater, R.layout.fragment_account_info, null, false, bindingComponent);
    }
    public static FragmentAccountInfoBinding bind(@NonNull View view) {
        // Uses the default component, then binds the existing view tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAccountInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from fragment_account_info.
        return (FragmentAccountInfoBinding)bind(bindingComponent, view, R.layout.fragment_account_info);
    }
}

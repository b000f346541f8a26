/*
 * Declares the binding for the fragment_sign_main layout. It holds public final references to nine
 * of its views and a bindable handler slot, and offers static factories that inflate or bind the
 * layout through DataBindingUtil. FragmentSignMainBindingImpl supplies the view references from
 * its bindings array and implements setHandler.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignMainFragment;
import com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView;

public abstract class FragmentSignMainBinding extends ViewDataBinding {

    /**
     * These view fields are set once by the constructor from the subclass's bindings array and
     * never reassigned.
     */
    @NonNull
    public final AppCompatImageView imgSaohoa;
    @NonNull
    public final AnimClickView ivCloseSignIn;
    @NonNull
    public final RelativeLayout mLayoutSignIn;
    @NonNull
    public final RelativeLayout mLayoutSignUp;
    @NonNull
    public final TabLayout mTabLayout;
    @NonNull
    public final ViewPager mViewPager;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final AppCompatImageView vetinhSignup1;
    @NonNull
    public final ImageView vetinhxanh;
    @Bindable
    protected SignMainFragment.SignMainHandler mHandler;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks;
     * FragmentSignMainBindingImpl passes 0.
     */
    protected FragmentSignMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imgSaohoa
        , AnimClickView ivCloseSignIn
        , RelativeLayout mLayoutSignIn
        , RelativeLayout mLayoutSignUp
        , TabLayout mTabLayout
        , ViewPager mViewPager
        , RelativeLayout toolbar
        , AppCompatImageView vetinhSignup1
        , ImageView vetinhxanh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSaohoa = imgSaohoa;
        this.ivCloseSignIn = ivCloseSignIn;
        this.mLayoutSignIn = mLayoutSignIn;
        this.mLayoutSignUp = mLayoutSignUp;
        this.mTabLayout = mTabLayout;
        this.mViewPager = mViewPager;
        this.toolbar = toolbar;
        this.vetinhSignup1 = vetinhSignup1;
        this.vetinhxanh = vetinhxanh;
    }
    /**
     * Abstract so the implementation can mark its dirty flag and request a rebind while it stores
     * the value.
     */
    public abstract void setHandler(@Nullable SignMainFragment.SignMainHandler Handler);
    @Nullable
    public SignMainFragment.SignMainHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static FragmentSignMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_sign_main into root, attaching it only when attachToRoot is true, and
        // returns the binding created for it.
        return DataBindingUtil.<FragmentSignMainBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.fragment_sign_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSignMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the view is left detached and no container layout params are applied.
        return DataBindingUtil.<FragmentSignMainBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.fragment_sign_main, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from fragment_sign_main, using the default component.
     */
    public static FragmentSignMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSignMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignMainBinding)bind(bindingComponent, view, com.brisavio.turbovpn.hotspotshield.R.layout.fragment_sign_main);
    }
}

/*
 * Declares the country-list binding: three view fields fixed by the constructor, a bindable
 * ServerLocationHandler that subclasses store through setLocationHandler, and static factories.
 * The inflate overloads without a component supply DataBindingUtil's default component and
 * delegate to the overloads that take one. Those overloads inflate R.layout.fragment_country_list
 * through DataBindingUtil, and the variant without a root inflates with no parent and does not
 * attach. bind wraps an already-inflated view of that layout.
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
import android.widget.Button;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist.CountryListFragment;
import com.brisavio.turbovpn.hotspotshield.ui.views.BackToolbar;

public abstract class FragmentCountryListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBecomeVip;

  @NonNull
  public final RecyclerView rvListCountry;

  @NonNull
  public final BackToolbar tbCountryList;

  @Bindable
  protected CountryListFragment.ServerLocationHandler mLocationHandler;

  protected FragmentCountryListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnBecomeVip, RecyclerView rvListCountry,
      BackToolbar tbCountryList) {
    // _localFieldCount is passed through to ViewDataBinding as the number of observable slots the
    // subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBecomeVip = btnBecomeVip;
    this.rvListCountry = rvListCountry;
    this.tbCountryList = tbCountryList;
  }

  public abstract void setLocationHandler(@Nullable CountryListFragment.ServerLocationHandler handler);

  @Nullable
  public CountryListFragment.ServerLocationHandler getLocationHandler() {
    return mLocationHandler;
  }

  @NonNull
  public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When root is given, it also supplies layout params for the inflated view even if
    // attachToRoot is false.
    return DataBindingUtil.<FragmentCountryListBinding>inflate(inflater, R.layout.fragment_country_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCountryListBinding>inflate(inflater, R.layout.fragment_country_list, null, false, component);
  }

  public static FragmentCountryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCountryListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from fragment_country_list, the layout id
    // passed here.
    return (FragmentCountryListBinding)bind(component, view, R.layout.fragment_country_list);
  }
}

/*
 * Declares the typed binding for the item_country layout. It exposes three views as public fields
 * and holds two bindable variables, a LocationDetailViewModel and a ConnectionInfoViewModel. Their
 * setters are abstract, and the Impl subclass supplies them and flags a rebind. The static inflate
 * and bind overloads all pass R.layout.item_country to DataBindingUtil, and use the default
 * binding component when the caller gives none.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist.LocationDetailViewModel;
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel;

public abstract class ItemCountryBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout imgMoney;
    @NonNull
    public final LinearLayout llItemState;
    @NonNull
    public final TextView txtMoney;
    /**
     * getViewModel returns this field; it is written through the subclass setter, so reading it
     * does not trigger any view update.
     */
    @Bindable
    protected LocationDetailViewModel mViewModel;
    @Bindable
    protected ConnectionInfoViewModel mConnectedLocation;

    /**
     * _localFieldCount is the number of LiveData fields the subclass observes, and the three views
     * are taken from the bindings array that the subclass builds.
     */
    protected ItemCountryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout imgMoney
        , LinearLayout llItemState
        , TextView txtMoney
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMoney = imgMoney;
        this.llItemState = llItemState;
        this.txtMoney = txtMoney;
    }
    public abstract void setViewModel(@Nullable LocationDetailViewModel viewModel);

    @Nullable
    public LocationDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setConnectedLocation(@Nullable ConnectionInfoViewModel connectedLocation);

    @Nullable
    public ConnectionInfoViewModel getConnectedLocation() {
        return mConnectedLocation;
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none has been set for the app; the data binding
        // library accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return DataBindingUtil.<ItemCountryBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.item_country, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The row is inflated with no parent, so no container layout parameters are applied until
        // it is added somewhere.
        return DataBindingUtil.<ItemCountryBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.item_country, null, false, bindingComponent);
    }
    public static ItemCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCountryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This wraps a view that is already inflated; the cast assumes the view was inflated from
        // item_country.
        return (ItemCountryBinding)bind(bindingComponent, view, com.brisavio.turbovpn.hotspotshield.R.layout.item_country);
    }
}

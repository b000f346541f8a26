/*
 * Ties the fragment_ip_checker layout to typed references for its views and to three bindable
 * variables: a connection-info model, an IP-checker model and an event handler. Callers get an
 * instance from an inflate overload, which inflates the layout through DataBindingUtil, or from
 * bind for a view that is already inflated. A concrete subclass passes the resolved views to the
 * protected constructor and implements the three abstract setters. Each getter only reads its
 * protected field and never writes it.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ads.progressbar.CircleProgressBar;
import com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerFragment;
import com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerViewModel;
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel;
import com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView;

public abstract class FragmentIpCheckerBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once in the constructor, so they stay fixed to the views
     * of this layout instance for its whole life.
     */
    @NonNull
    public final Button btnProtectFgIpChecker;
    @NonNull
    public final AnimClickView imgBackFgIpChecker;
    @NonNull
    public final AppCompatImageView imgWifiFgIpChecker;
    @NonNull
    public final AppCompatImageView ivFlagIpChecker;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout llProtectData;
    @NonNull
    public final LinearLayout ln1;
    @NonNull
    public final LinearLayout ln2;
    @NonNull
    public final LinearLayout ln3;
    @NonNull
    public final LinearLayout ln4;
    @NonNull
    public final LinearLayout ln5;
    @NonNull
    public final LinearLayout ln6;
    @NonNull
    public final CircleProgressBar prgress;
    @NonNull
    public final CircleProgressBar prgressPing;
    @NonNull
    public final RelativeLayout rlADS;
    @NonNull
    public final TextView tvPingSpeedIpChecker;
    @NonNull
    public final RelativeLayout txtAddress;
    @NonNull
    public final RelativeLayout txtPing;
    @NonNull
    public final View viewUnderline;
    @Bindable
    protected ConnectionInfoViewModel mConnectionInfo;
    /**
     * getIpInfo returns this field without changing it.
     */
    @Bindable
    protected IpCheckerViewModel mIpInfo;
    /**
     * The event handler type is nested in IpCheckerFragment; getIpEvent returns this field as it
     * stands.
     */
    @Bindable
    protected IpCheckerFragment.HandlerIpCheckerEven mIpEvent;

    /**
     * localFieldCount goes to ViewDataBinding, which uses it to size its table of observed local
     * fields. Each view argument is stored in the field of the same name, so the argument order
     * must match the parameter list exactly or a field points at the wrong view.
     */
    protected FragmentIpCheckerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnProtectFgIpChecker, AnimClickView imgBackFgIpChecker, AppCompatImageView imgWifiFgIpChecker, AppCompatImageView ivFlagIpChecker, LinearLayout linearLayout2, LinearLayout llProtectData, LinearLayout ln1, LinearLayout ln2, LinearLayout ln3, LinearLayout ln4, LinearLayout ln5, LinearLayout ln6, CircleProgressBar prgress, CircleProgressBar prgressPing, RelativeLayout rlADS, TextView tvPingSpeedIpChecker, RelativeLayout txtAddress, RelativeLayout txtPing, View viewUnderline) {
        super(bindingComponent, root, localFieldCount);
        this.btnProtectFgIpChecker = btnProtectFgIpChecker;
        this.imgBackFgIpChecker = imgBackFgIpChecker;
        this.imgWifiFgIpChecker = imgWifiFgIpChecker;
        this.ivFlagIpChecker = ivFlagIpChecker;
        this.linearLayout2 = linearLayout2;
        this.llProtectData = llProtectData;
        this.ln1 = ln1;
        this.ln2 = ln2;
        this.ln3 = ln3;
        this.ln4 = ln4;
        this.ln5 = ln5;
        this.ln6 = ln6;
        this.prgress = prgress;
        this.prgressPing = prgressPing;
        this.rlADS = rlADS;
        this.tvPingSpeedIpChecker = tvPingSpeedIpChecker;
        this.txtAddress = txtAddress;
        this.txtPing = txtPing;
        this.viewUnderline = viewUnderline;
    }

    public abstract void setConnectionInfo(@Nullable ConnectionInfoViewModel connectionInfo);

    @Nullable
    public ConnectionInfoViewModel getConnectionInfo() {
        return mConnectionInfo;
    }

    public abstract void setIpInfo(@Nullable IpCheckerViewModel ipInfo);

    @Nullable
    public IpCheckerViewModel getIpInfo() {
        return mIpInfo;
    }

    public abstract void setIpEvent(@Nullable IpCheckerFragment.HandlerIpCheckerEven ipEvent);

    @Nullable
    public IpCheckerFragment.HandlerIpCheckerEven getIpEvent() {
        return mIpEvent;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent(), which is whatever was last passed to
     * DataBindingUtil.setDefaultComponent, or null if nothing was.
     */
    @NonNull
    public static FragmentIpCheckerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Per LayoutInflater, attachToRoot true adds the inflated view to root, while false uses root
     * only for layout parameters and leaves adding the view to the caller.
     */
    @NonNull
    public static FragmentIpCheckerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentIpCheckerBinding>inflate(inflater, R.layout.fragment_ip_checker, root, attachToRoot, component);
    }

    /**
     * Convenience form with no parent and the default component.
     */
    @NonNull
    public static FragmentIpCheckerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent with attachToRoot false, so the returned root has no parent layout
     * parameters and the caller must attach it.
     */
    @NonNull
    public static FragmentIpCheckerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentIpCheckerBinding>inflate(inflater, R.layout.fragment_ip_checker, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static FragmentIpCheckerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind looks up the binding for the fragment_ip_checker layout id; the cast assumes
     * the view's root comes from that layout.
     */
    public static FragmentIpCheckerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentIpCheckerBinding)bind(component, view, R.layout.fragment_ip_checker);
    }
}

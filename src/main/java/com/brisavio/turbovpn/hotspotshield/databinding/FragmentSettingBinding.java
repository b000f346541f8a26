/*
 * Binds the fragment_setting layout through the Android data binding library. It exposes fifteen
 * views as public final fields: two image buttons, five switches, seven layouts and a BackToolbar.
 * It also holds two bindable variables, a SettingViewModel and a SettingFragment.SettingHandler.
 * Every inflate and bind overload ends in DataBindingUtil with R.layout.fragment_setting, so the
 * library picks the concrete subclass. The setters are abstract so that subclass can mark its
 * dirty state and schedule a rebind. The getters just return the stored fields, which stay null
 * until the matching setter runs.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingFragment;
import com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingViewModel;
import com.brisavio.turbovpn.hotspotshield.ui.views.BackToolbar;

public abstract class FragmentSettingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton btnFaq;

    @NonNull
    public final AppCompatImageButton btnInstruction;

    @NonNull
    public final LinearLayout ln2;

    @NonNull
    public final LinearLayout ln3;

    @NonNull
    public final LinearLayout lnFaq;

    @NonNull
    public final LinearLayout lnInstruction;

    @NonNull
    public final LinearLayout lnTop;

    @NonNull
    public final RelativeLayout rlADS;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final SwitchCompat switchAutoConnect;

    @NonNull
    public final SwitchCompat switchMobileNetwork;

    @NonNull
    public final SwitchCompat switchSecuredWifi;

    @NonNull
    public final SwitchCompat switchTurnOfOnSleepMode;

    @NonNull
    public final SwitchCompat switchUnsecuredWifi;

    @NonNull
    public final BackToolbar tbSetting;

    @Bindable
    protected SettingViewModel mModel;

    @Bindable
    protected SettingFragment.SettingHandler mHandler;

    /**
     * Takes views already looked up by the subclass, so none of the fields can change after
     * construction. _localFieldCount sets how many observable objects the base class keeps
     * listener slots for.
     */
    protected FragmentSettingBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageButton btnFaq, AppCompatImageButton btnInstruction,
        LinearLayout ln2, LinearLayout ln3, LinearLayout lnFaq, LinearLayout lnInstruction,
        LinearLayout lnTop, RelativeLayout rlADS, RelativeLayout rlTop,
        SwitchCompat switchAutoConnect, SwitchCompat switchMobileNetwork,
        SwitchCompat switchSecuredWifi, SwitchCompat switchTurnOfOnSleepMode,
        SwitchCompat switchUnsecuredWifi, BackToolbar tbSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFaq = btnFaq;
        this.btnInstruction = btnInstruction;
        this.ln2 = ln2;
        this.ln3 = ln3;
        this.lnFaq = lnFaq;
        this.lnInstruction = lnInstruction;
        this.lnTop = lnTop;
        this.rlADS = rlADS;
        this.rlTop = rlTop;
        this.switchAutoConnect = switchAutoConnect;
        this.switchMobileNetwork = switchMobileNetwork;
        this.switchSecuredWifi = switchSecuredWifi;
        this.switchTurnOfOnSleepMode = switchTurnOfOnSleepMode;
        this.switchUnsecuredWifi = switchUnsecuredWifi;
        this.tbSetting = tbSetting;
    }

    /**
     * The subclass stores the model in mModel; getModel returns that reference unchanged.
     */
    public abstract void setModel(@Nullable SettingViewModel model);

    @Nullable
    public SettingViewModel getModel() {
        // Null until setModel is called, so callers must check before use.
        return mModel;
    }

    public abstract void setHandler(@Nullable SettingFragment.SettingHandler handler);

    @Nullable
    public SettingFragment.SettingHandler getHandler() {
        // Null until setHandler is called.
        return mHandler;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent only supplies layout params and the caller adds the
        // view itself.
        return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root view gets no parent layout params and is not attached anywhere.
        return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting, null, false, bindingComponent);
    }

    public static FragmentSettingBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSettingBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from fragment_setting, because the layout id decides
        // which binding class the library builds for it.
        return (FragmentSettingBinding)bind(bindingComponent, view, R.layout.fragment_setting);
    }
}

/*
 * Binds the settings layout to a SettingFragment.SettingHandler and a SettingViewModel. Five
 * switches mirror five LiveData<Boolean> values from the model. The two buttons and two rows send
 * clicks to the handler, and all five switches send checked changes to it. Setters, LiveData
 * observers and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits in one locked step and updates only the views whose bits are
 * set. Each switch update tests its own bit together with bits 6 (new model) and 7 (full refresh);
 * listener wiring tests bits 5 (new handler) and 7.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

/**
 * Views that carry binding tags arrive by index 0 to 9 from mapBindings, while indices 10 to 15
 * are looked up by resource id through sViewsWithIds.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots in the bindings array for views found by id rather than by tag;
     * slots 10 to 15 follow the tagged slots, which is why the constructor asks mapBindings for 16
     * slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll replaces the value with 0x80.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Listener adapters cached across rebinds: each is created on the first pass that sees a
     * non-null handler and afterwards only has its handler swapped.
     */
    private OnCheckedChangeListenerImpl mHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTop, 10);
        sViewsWithIds.put(R.id.tbSetting, 11);
        sViewsWithIds.put(R.id.lnTop, 12);
        sViewsWithIds.put(R.id.ln2, 13);
        sViewsWithIds.put(R.id.ln3, 14);
        sViewsWithIds.put(R.id.ln3_2, 15);
    }
    public FragmentSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 16-slot array; slot 0 is the root
        // ConstraintLayout itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, one for each LiveData id 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange; the casts must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 5
            , (android.support.v7.widget.AppCompatImageButton) bindings[9]
            , (android.support.v7.widget.AppCompatImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.support.v7.widget.SwitchCompat) bindings[1]
            , (android.support.v7.widget.SwitchCompat) bindings[5]
            , (android.support.v7.widget.SwitchCompat) bindings[4]
            , (android.support.v7.widget.SwitchCompat) bindings[2]
            , (android.support.v7.widget.SwitchCompat) bindings[3]
            , (com.brisavio.turbovpn.hotspotshield.ui.views.BackToolbar) bindings[11]
            );
        // Clears the binding tags that mapBindings matched on; setRootTag then tags the root so
        // the binding can be found again from its view.
        this.btnFaq.setTag(null);
        this.btnInstruction.setTag(null);
        this.lnFaq.setTag(null);
        this.lnInstruction.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchAutoConnect.setTag(null);
        this.switchMobileNetwork.setTag(null);
        this.switchSecuredWifi.setTag(null);
        this.switchTurnOfOnSleepMode.setTag(null);
        this.switchUnsecuredWifi.setTag(null);
        setRootTag(root);
        // Forces a full first pass so every switch and listener gets its initial state even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because bit 7 alone satisfies every mask tested in
                // executeBindings (0xa0, 0xdf and each 0xc1 to 0xd0).
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings to run later rather than inline, so several
        // setter calls in a row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a LiveData change that has not been applied to its
            // switch yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than handler and model, telling the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingFragment.SettingHandler) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 5, so the next pass rewires listeners (mask 0xa0) but skips every model block
     * (mask 0xdf excludes 0x20).
     */
    public void setHandler(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingFragment.SettingHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Bit 6 is part of every switch mask, so all five getters are read again and the observers
     * move to the new model's LiveData objects.
     */
    public void setModel(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings; returning
        // true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTurnOffOnSleepMode((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelAutoConnection((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelMobileNetworkNotify((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelSecuredWifiNotify((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelUnsecuredWifiNotify((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown ids report no change, so nothing is rebound.
        return false;
    }
    private boolean onChangeModelTurnOffOnSleepMode(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ModelTurnOffOnSleepMode, int fieldId) {
        // Only fieldId BR._all, a change of the whole value, marks the switch dirty; other ids are
        // ignored. The four handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAutoConnection(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ModelAutoConnection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMobileNetworkNotify(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ModelMobileNetworkNotify, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecuredWifiNotify(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ModelSecuredWifiNotify, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUnsecuredWifiNotify(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ModelUnsecuredWifiNotify, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setter or LiveData change that lands
            // during this pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mHandler and mModel are each read once, so the whole pass works from one consistent
        // pair.
        com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingFragment.SettingHandler handler = mHandler;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> modelAutoConnection = null;
        android.view.View.OnClickListener handlerOnClickAndroidViewViewOnClickListener = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> modelTurnOffOnSleepMode = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> modelSecuredWifiNotify = null;
        boolean modelTurnOffOnSleepModeGetValue = false;
        boolean modelAutoConnectionGetValue = false;
        boolean modelMobileNetworkNotifyGetValue = false;
        boolean modelSecuredWifiNotifyGetValue = false;
        boolean modelUnsecuredWifiNotifyGetValue = false;
        android.widget.CompoundButton.OnCheckedChangeListener handlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> modelMobileNetworkNotify = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> modelUnsecuredWifiNotify = null;
        com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingViewModel model = mModel;

        // Runs on bit 5 or 7; with a null handler both listener locals stay null, and the setters
        // further down then remove the listeners from the views.
        if ((dirtyFlags & 0xa0L) != 0) {

                if (handler != null) {
                    // read handler::onCheckedChanged
                    handlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(handler));
                    // read handler::onClick
                    handlerOnClickAndroidViewViewOnClickListener = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // 0xdf is every bit except 0x20, so a change to the handler alone skips all model work.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                        if (model != null) {
                            // read model.turnOffOnSleepMode
                            modelTurnOffOnSleepMode = model.getTurnOffOnSleepMode();
                        }
                        // Moves the id-0 observer onto this LiveData, or drops it when the
                        // LiveData is null; safeUnbox then turns a null model, LiveData or value
                        // into false, leaving the switch unchecked.
                        updateLiveDataRegistration(0, modelTurnOffOnSleepMode);


                        // read ModelTurnOffOnSleepMode.getValue()
                        modelTurnOffOnSleepModeGetValue = android.databinding.ViewDataBinding.safeUnbox(modelTurnOffOnSleepMode != null ? modelTurnOffOnSleepMode.getValue() : null);
            }
            // Example: autoConnection receives a value, so onFieldChange case 1 sets 0x2; a dirty
            // value of 0x2 passes 0xdf and 0xc2 only, so only switchAutoConnect is read and
            // updated.
            if ((dirtyFlags & 0xc2L) != 0) {

                        if (model != null) {
                            // read model.autoConnection
                            modelAutoConnection = model.getAutoConnection();
                        }
                        updateLiveDataRegistration(1, modelAutoConnection);


                        // read ModelAutoConnection.getValue()
                        modelAutoConnectionGetValue = android.databinding.ViewDataBinding.safeUnbox(modelAutoConnection != null ? modelAutoConnection.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (model != null) {
                            // read model.mobileNetworkNotify
                            modelMobileNetworkNotify = model.getMobileNetworkNotify();
                        }
                        updateLiveDataRegistration(2, modelMobileNetworkNotify);


                        // read ModelMobileNetworkNotify.getValue()
                        modelMobileNetworkNotifyGetValue = android.databinding.ViewDataBinding.safeUnbox(modelMobileNetworkNotify != null ? modelMobileNetworkNotify.getValue() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (model != null) {
                            // read model.SecuredWifiNotify
                            modelSecuredWifiNotify = model.getSecuredWifiNotify();
                        }
                        updateLiveDataRegistration(3, modelSecuredWifiNotify);


                        // read ModelSecuredWifiNotify.getValue()
                        modelSecuredWifiNotifyGetValue = android.databinding.ViewDataBinding.safeUnbox(modelSecuredWifiNotify != null ? modelSecuredWifiNotify.getValue() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (model != null) {
                            // read model.unsecuredWifiNotify
                            modelUnsecuredWifiNotify = model.getUnsecuredWifiNotify();
                        }
                        updateLiveDataRegistration(4, modelUnsecuredWifiNotify);


                        // read ModelUnsecuredWifiNotify.getValue()
                        modelUnsecuredWifiNotifyGetValue = android.databinding.ViewDataBinding.safeUnbox(modelUnsecuredWifiNotify != null ? modelUnsecuredWifiNotify.getValue() : null);
            }
        }
        // The four clickable views share one OnClickListenerImpl, and the handler tells them apart
        // by the View it receives.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.btnFaq.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.btnInstruction.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.lnFaq.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.lnInstruction.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            // With a null InverseBindingListener the binding is one-way: a toggle reaches only the
            // handler's onCheckedChanged and is not written back into the LiveData; all five
            // switches share one listener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchAutoConnect, handlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchMobileNetwork, handlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSecuredWifi, handlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchTurnOfOnSleepMode, handlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchUnsecuredWifi, handlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (android.databinding.InverseBindingListener)null);
        }
        // Each setChecked uses the same mask as the block that computed its value, so it never
        // applies a value that was not read in this pass.
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchAutoConnect, modelAutoConnectionGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchMobileNetwork, modelMobileNetworkNotifyGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSecuredWifi, modelSecuredWifiNotifyGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchTurnOfOnSleepMode, modelTurnOffOnSleepModeGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchUnsecuredWifi, modelUnsecuredWifiNotifyGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The handler that events are forwarded to; it is replaced on each rebind through
         * setValue.
         */
        private com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingFragment.SettingHandler value;
        /**
         * Returns null for a null handler, so the caller installs no listener at all.
         */
        public OnCheckedChangeListenerImpl setValue(com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingFragment.SettingHandler value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChanged(arg0, arg1); 
        }
    }
    /**
     * Click counterpart of the adapter above, passing each View to the handler's onClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingFragment.SettingHandler value;
        public OnClickListenerImpl setValue(com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingFragment.SettingHandler value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
// flag mapping
//   flag 0 (0x1L): model.turnOffOnSleepMode
//   flag 1 (0x2L): model.autoConnection
//   flag 2 (0x4L): model.mobileNetworkNotify
//   flag 3 (0x8L): model.SecuredWifiNotify
//   flag 4 (0x10L): model.unsecuredWifiNotify
//   flag 5 (0x20L): handler
//   flag 6 (0x40L): model
//   flag 7 (0x80L): null

/*
 * Binds the IP checker screen's views to two view models and a click handler. Setters and LiveData
 * change callbacks record what changed as bits in one dirty mask, and executeBindings later reads
 * that mask to refresh only the affected views. The constructor looks up 27 views from the
 * inflated layout by slot, hands most of them to the base class and keeps the text views that
 * carry expressions. It then marks everything dirty so the first pass fills every view. Bits 0x1
 * to 0x400 stand for the eleven observed LiveData fields (bit position equals local field id),
 * 0x800 to 0x2000 for the three variables, and 0x4000 for a full refresh.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

/**
 * The variables mIpInfo, mConnectionInfo and mIpEvent and the view fields used below live in the
 * base class; this class adds the dirty-bit bookkeeping and the view updates.
 */
public class FragmentIpCheckerBindingImpl extends FragmentIpCheckerBinding {

    /**
     * No included layouts, so mapBindings only has plain views to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that carries no binding expression to a fixed slot in the bindings
        // array; these take slots 12 to 26, after the slots 0 to 11 of views that carry
        // expressions, for 27 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 12);
        sViewsWithIds.put(R.id.view_underline, 13);
        sViewsWithIds.put(R.id.ln1, 14);
        sViewsWithIds.put(R.id.ln2, 15);
        sViewsWithIds.put(R.id.txtAddress, 16);
        sViewsWithIds.put(R.id.prgress, 17);
        sViewsWithIds.put(R.id.ln3, 18);
        sViewsWithIds.put(R.id.ivFlagIpChecker, 19);
        sViewsWithIds.put(R.id.txtPing, 20);
        sViewsWithIds.put(R.id.prgressPing, 21);
        sViewsWithIds.put(R.id.ln4, 22);
        sViewsWithIds.put(R.id.ln5, 23);
        sViewsWithIds.put(R.id.ln6, 24);
        sViewsWithIds.put(R.id.llProtectData, 25);
        sViewsWithIds.put(R.id.progressbar, 26);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView versionText;
    @NonNull
    private final android.widget.TextView wifiNameText;
    @NonNull
    private final android.widget.TextView idText;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.TextView countryText;
    @NonNull
    private final android.widget.TextView macText;
    @NonNull
    private final android.widget.TextView deviceNameText;
    // variables
    private OnClickListenerImpl mIpEventOnClickListener;

    /**
     * mapBindings walks the root view once and fills a 27-element array by slot, which the private
     * constructor then unpacks.
     */
    public FragmentIpCheckerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentIpCheckerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed local fields, matching ids 0 to 10 in onFieldChange and in
        // the updateLiveDataRegistration calls.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[11]
            , (com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView) bindings[1]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (com.brisavio.turbovpn.hotspotshield.ads.progressbar.CircleProgressBar) bindings[17]
            , (com.brisavio.turbovpn.hotspotshield.ads.progressbar.CircleProgressBar) bindings[21]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[13]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.btnProtectFgIpChecker.setTag(null);
        this.imgBackFgIpChecker.setTag(null);
        this.imgWifiFgIpChecker.setTag(null);
        // Slot 0 is the root layout itself.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionText = (android.widget.TextView) bindings[10];
        this.versionText.setTag(null);
        this.wifiNameText = (android.widget.TextView) bindings[3];
        this.wifiNameText.setTag(null);
        this.idText = (android.widget.TextView) bindings[4];
        this.idText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[5];
        this.timeText.setTag(null);
        this.countryText = (android.widget.TextView) bindings[6];
        this.countryText.setTag(null);
        this.macText = (android.widget.TextView) bindings[8];
        this.macText.setTag(null);
        this.deviceNameText = (android.widget.TextView) bindings[9];
        this.deviceNameText.setTag(null);
        this.tvPingSpeedIpChecker.setTag(null);
        // Links the root view back to this binding so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x4000 and schedules the first pass, which
        // refreshes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending specific bits are dropped. No update is
                // lost, because 0x4000 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x4000L;
        }
        // requestRebind defers the work; views only change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatch by BR id. An id not listed returns false, so the caller can tell the variable
        // does not belong to this layout. A value of the wrong type for a listed id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.ipInfo == variableId) {
            setIpInfo((com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerViewModel) variable);
        }
        else if (BR.connectionInfo == variableId) {
            setConnectionInfo((com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel) variable);
        }
        else if (BR.ipEvent == variableId) {
            setIpEvent((com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerFragment.HandlerIpCheckerEven) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIpInfo(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerViewModel IpInfo) {
        // The field is written outside the lock; only the dirty bit is guarded. Bit 0x800 makes
        // every ipInfo block in executeBindings rerun and re-register its LiveData against the new
        // model.
        this.mIpInfo = IpInfo;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.ipInfo);
        super.requestRebind();
    }
    @Override
    public void setConnectionInfo(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel ConnectionInfo) {
        // Bit 0x1000 reruns both the time text block (mask 0x5098) and the country block (mask
        // 0x5000).
        this.mConnectionInfo = ConnectionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.connectionInfo);
        super.requestRebind();
    }
    @Override
    public void setIpEvent(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerFragment.HandlerIpCheckerEven IpEvent) {
        // Bit 0x2000 only rebuilds the click listener shared by the button and the back image.
        this.mIpEvent = IpEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.ipEvent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration. Each case routes one
        // observed LiveData to the handler that sets bit 1 << id, for example case 5 sets 0x20. An
        // id outside 0 to 10 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIpInfoUrlWifi((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeIpInfoVersionAndroid((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIpInfoStateWifi((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeConnectionInfoCurrentTime((android.arch.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeConnectionInfoConnectionState((android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState>) object, fieldId);
            case 5 :
                return onChangeIpInfoPingSpeed((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeIpInfoIdAddress((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeConnectionInfoStartTime((android.arch.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 8 :
                return onChangeIpInfoNameWifi((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeIpInfoNameDevice((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeIpInfoMacAddress((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIpInfoUrlWifi(android.arch.lifecycle.MutableLiveData<java.lang.Integer> IpInfoUrlWifi, int fieldId) {
        // Only fieldId BR._all marks the field dirty. Any other id returns false and does not trigger a
        // rebind. The nine handlers below follow the same rule, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIpInfoVersionAndroid(android.arch.lifecycle.MutableLiveData<java.lang.String> IpInfoVersionAndroid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIpInfoStateWifi(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> IpInfoStateWifi, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionInfoCurrentTime(android.arch.lifecycle.MutableLiveData<java.lang.Long> ConnectionInfoCurrentTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionInfoConnectionState(android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState> ConnectionInfoConnectionState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIpInfoPingSpeed(android.arch.lifecycle.MutableLiveData<java.lang.String> IpInfoPingSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIpInfoIdAddress(android.arch.lifecycle.MutableLiveData<java.lang.String> IpInfoIdAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionInfoStartTime(android.arch.lifecycle.MutableLiveData<java.lang.Long> ConnectionInfoStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIpInfoNameWifi(android.arch.lifecycle.MutableLiveData<java.lang.String> IpInfoNameWifi, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIpInfoNameDevice(android.arch.lifecycle.MutableLiveData<java.lang.String> IpInfoNameDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIpInfoMacAddress(android.arch.lifecycle.MutableLiveData<java.lang.String> IpInfoMacAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the mask under the lock. A change that arrives while views are being
        // updated then sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null, so when a model or its LiveData is null, the recomputed views
        // receive null.
        java.lang.Integer ipInfoUrlWifiGet = null;
        java.lang.String ipInfoVersionAndroidGet = null;
        // The variables are read once into locals, so the whole pass works from one set of models
        // even if a setter runs meanwhile.
        com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerViewModel ipInfo = mIpInfo;
        android.arch.lifecycle.MutableLiveData<java.lang.String> ipInfoPingSpeed = null;
        java.lang.String connectedCountry = null;
        java.lang.Boolean ipInfoStateWifiGet = null;
        com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel connectionInfo = mConnectionInfo;
        android.arch.lifecycle.MutableLiveData<java.lang.String> ipInfoIdAddress = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ipInfoStateWifi = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> ipInfoUrlWifi = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> ipInfoVersionAndroid = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Long> connectionInfoCurrentTime = null;
        android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState> connectionInfoConnectionState = null;
        java.lang.String ipInfoPingSpeedGet = null;
        com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerFragment.HandlerIpCheckerEven ipEvent = mIpEvent;
        android.arch.lifecycle.MutableLiveData<java.lang.Long> connectionInfoStartTime = null;
        java.lang.String parseTime = null;
        java.lang.Long connectionInfoCurrentTimeGet = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> ipInfoNameWifi = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> ipInfoNameDevice = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> ipInfoMacAddress = null;
        com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState connectionInfoConnectionStateGet = null;
        java.lang.String ipInfoIdAddressGet = null;
        java.lang.String ipInfoNameDeviceGet = null;
        OnClickListenerImpl ipEventOnClick = null;
        java.lang.String ipInfoNameWifiGet = null;
        java.lang.Long connectionInfoStartTimeGet = null;
        java.lang.String ipInfoMacAddressGet = null;

        // 0x4f67 is the union of the ipInfo LiveData bits (0x1, 0x2, 0x4, 0x20, 0x40, 0x100,
        // 0x200, 0x400) with 0x800 and 0x4000. A pass triggered only by connectionInfo or ipEvent
        // therefore skips all ipInfo reads.
        if ((dirtyFlags & 0x4f67L) != 0) {


            // Each inner block tests its own LiveData bit plus 0x800 and 0x4000. Example:
            // pingSpeed posting a value sets 0x20, so only the 0x4820 block runs and only
            // tvPingSpeedIpChecker is updated; setIpInfo gives 0x800, which enters all seven
            // blocks.
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (ipInfo != null) {
                        // read ipInfo.urlWifi
                        ipInfoUrlWifi = ipInfo.getUrlWifi();
                    }
                    // Swaps the observer for id 0 onto the current LiveData, or removes it when
                    // that is null. It runs even with a null ipInfo, so a replaced model stops
                    // driving the view.
                    updateLiveDataRegistration(0, ipInfoUrlWifi);


                    // getValue returns null until the LiveData holds a value, and that null is
                    // passed on to setIpImage below.
                    if (ipInfoUrlWifi != null) {
                        // read ipInfo.urlWifi.get()
                        ipInfoUrlWifiGet = ipInfoUrlWifi.getValue();
                    }
            }
            if ((dirtyFlags & 0x4802L) != 0) {

                    if (ipInfo != null) {
                        // read ipInfo.versionAndroid
                        ipInfoVersionAndroid = ipInfo.getVersionAndroid();
                    }
                    updateLiveDataRegistration(1, ipInfoVersionAndroid);


                    if (ipInfoVersionAndroid != null) {
                        // read ipInfo.versionAndroid.get()
                        ipInfoVersionAndroidGet = ipInfoVersionAndroid.getValue();
                    }
            }
            // stateWifi has its own bit, so a change there only recolors wifiNameText without
            // resetting its text.
            if ((dirtyFlags & 0x4804L) != 0) {

                    if (ipInfo != null) {
                        // read ipInfo.stateWifi
                        ipInfoStateWifi = ipInfo.getStateWifi();
                    }
                    updateLiveDataRegistration(2, ipInfoStateWifi);


                    if (ipInfoStateWifi != null) {
                        // read ipInfo.stateWifi.get()
                        ipInfoStateWifiGet = ipInfoStateWifi.getValue();
                    }
            }
            if ((dirtyFlags & 0x4820L) != 0) {

                    if (ipInfo != null) {
                        // read ipInfo.pingSpeed
                        ipInfoPingSpeed = ipInfo.getPingSpeed();
                    }
                    updateLiveDataRegistration(5, ipInfoPingSpeed);


                    if (ipInfoPingSpeed != null) {
                        // read ipInfo.pingSpeed.get()
                        ipInfoPingSpeedGet = ipInfoPingSpeed.getValue();
                    }
            }
            if ((dirtyFlags & 0x4840L) != 0) {

                    if (ipInfo != null) {
                        // read ipInfo.idAddress
                        ipInfoIdAddress = ipInfo.getIdAddress();
                    }
                    updateLiveDataRegistration(6, ipInfoIdAddress);


                    if (ipInfoIdAddress != null) {
                        // read ipInfo.idAddress.get()
                        ipInfoIdAddressGet = ipInfoIdAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0x4900L) != 0) {

                    if (ipInfo != null) {
                        // read ipInfo.nameWifi
                        ipInfoNameWifi = ipInfo.getNameWifi();
                    }
                    updateLiveDataRegistration(8, ipInfoNameWifi);


                    if (ipInfoNameWifi != null) {
                        // read ipInfo.nameWifi.get()
                        ipInfoNameWifiGet = ipInfoNameWifi.getValue();
                    }
            }
            if ((dirtyFlags & 0x4a00L) != 0) {

                    if (ipInfo != null) {
                        // read ipInfo.nameDevice
                        ipInfoNameDevice = ipInfo.getNameDevice();
                    }
                    updateLiveDataRegistration(9, ipInfoNameDevice);


                    if (ipInfoNameDevice != null) {
                        // read ipInfo.nameDevice.get()
                        ipInfoNameDeviceGet = ipInfoNameDevice.getValue();
                    }
            }
            if ((dirtyFlags & 0x4c00L) != 0) {

                    if (ipInfo != null) {
                        // read ipInfo.macAddress
                        ipInfoMacAddress = ipInfo.getMacAddress();
                    }
                    updateLiveDataRegistration(10, ipInfoMacAddress);


                    if (ipInfoMacAddress != null) {
                        // read ipInfo.macAddress.get()
                        ipInfoMacAddressGet = ipInfoMacAddress.getValue();
                    }
            }
        }
        // 0x5098 covers connectionInfo's three LiveData bits (0x8 currentTime, 0x10
        // connectionState, 0x80 startTime) plus 0x1000 and 0x4000. The three fields are handled
        // together because the single time string depends on all of them.
        if ((dirtyFlags & 0x5098L) != 0) {


                if (connectionInfo != null) {
                    // read connectionInfo.currentTime
                    connectionInfoCurrentTime = connectionInfo.getCurrentTime();
                    // read connectionInfo.connectionState
                    connectionInfoConnectionState = connectionInfo.getConnectionState();
                    // read connectionInfo.startTime
                    connectionInfoStartTime = connectionInfo.getStartTime();
                }
                // All three registrations run even when connectionInfo is null, so observers on a
                // previous model are removed.
                updateLiveDataRegistration(3, connectionInfoCurrentTime);
                updateLiveDataRegistration(4, connectionInfoConnectionState);
                updateLiveDataRegistration(7, connectionInfoStartTime);


                if (connectionInfoCurrentTime != null) {
                    // read connectionInfo.currentTime.get()
                    connectionInfoCurrentTimeGet = connectionInfoCurrentTime.getValue();
                }
                if (connectionInfoConnectionState != null) {
                    // read connectionInfo.connectionState.get()
                    connectionInfoConnectionStateGet = connectionInfoConnectionState.getValue();
                }
                // Any of the three values may still be null and is passed as is. A tick of
                // currentTime alone (bit 0x8) recomputes the whole string from all three.
                if (connectionInfoStartTime != null) {
                    // read connectionInfo.startTime.get()
                    connectionInfoStartTimeGet = connectionInfoStartTime.getValue();
                }

                // read ConnectionInfoUtils.parseCalendarToString(connectionInfo.connectionState.get(), connectionInfo.startTime.get(), connectionInfo.currentTime.get())
                parseTime = com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoUtils.parseCalendarToString(connectionInfoConnectionStateGet, connectionInfoStartTimeGet, connectionInfoCurrentTimeGet);
        }
        // Only 0x1000 or 0x4000 recompute the country, and the whole connectionInfo object is
        // passed, possibly null. None of its LiveData bits are in this mask, so their changes
        // alone leave countryText as it is.
        if ((dirtyFlags & 0x5000L) != 0) {
            // read ConnectionInfoUtils.getConnectedCountry(connectionInfo)
            connectedCountry = com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoUtils.getConnectedCountry(connectionInfo);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // One OnClickListenerImpl is created lazily and reused across passes, and setValue
            // stores the handler. When ipEvent is null, ipEventOnClick stays null.
            if (ipEvent != null) {
                // read ipEvent::onClick
                ipEventOnClick = (((mIpEventOnClickListener == null) ? (mIpEventOnClickListener = new OnClickListenerImpl()) : mIpEventOnClickListener).setValue(ipEvent));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x6000L) != 0) {
            // Both views share one listener. With a null ipEvent this clears their listeners, so
            // clicks stop reaching a removed handler.
            this.btnProtectFgIpChecker.setOnClickListener(ipEventOnClick);
            this.imgBackFgIpChecker.setOnClickListener(ipEventOnClick);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            // Each view update is gated by the same mask that computed its input, so a view is
            // only touched when its value may have changed.
            com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerViewModelKt.setIpImage(this.imgWifiFgIpChecker, ipInfoUrlWifiGet);
        }
        if ((dirtyFlags & 0x4802L) != 0) {
            com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerViewModelKt.setIpText(this.versionText, ipInfoVersionAndroidGet);
        }
        if ((dirtyFlags & 0x4900L) != 0) {
            com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerViewModelKt.setIpText(this.wifiNameText, ipInfoNameWifiGet);
        }
        if ((dirtyFlags & 0x4804L) != 0) {
            // Same view as the text update above but a separate bit, so text and color refresh
            // independently.
            com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerViewModelKt.setIpTextColor(this.wifiNameText, ipInfoStateWifiGet);
        }
        if ((dirtyFlags & 0x4840L) != 0) {
            com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerViewModelKt.setIpText(this.idText, ipInfoIdAddressGet);
        }
        if ((dirtyFlags & 0x5098L) != 0) {
            // timeText, countryText and the ping text go through the platform TextView adapter
            // rather than the view model's setIpText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, parseTime);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, connectedCountry);
        }
        if ((dirtyFlags & 0x4c00L) != 0) {
            com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerViewModelKt.setIpText(this.macText, ipInfoMacAddressGet);
        }
        if ((dirtyFlags & 0x4a00L) != 0) {
            com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerViewModelKt.setIpText(this.deviceNameText, ipInfoNameDeviceGet);
        }
        if ((dirtyFlags & 0x4820L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPingSpeedIpChecker, ipInfoPingSpeedGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that clicks are forwarded to; it is set through setValue during executeBindings.
         */
        private com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerFragment.HandlerIpCheckerEven value;
        public OnClickListenerImpl setValue(com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker.IpCheckerFragment.HandlerIpCheckerEven value) {
            this.value = value;
            // Returning null for a null handler lets executeBindings clear the click listeners
            // instead of attaching one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged, so the handler receives the protect button or
            // the back image as the argument.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

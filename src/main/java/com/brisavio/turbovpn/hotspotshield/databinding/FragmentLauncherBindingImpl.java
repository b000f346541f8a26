/*
 * Keeps the launcher screen's views in step with a connection view model and a click handler,
 * using the Android Data Binding library. Setters and LiveData callbacks only set bits in a dirty
 * mask and ask for a rebind. executeBindings later takes and clears that mask under the object
 * lock, reads only the LiveData whose bits or dependants are dirty, and writes only the views
 * those bits affect. Six LiveData slots (location, current time, connection state, start time,
 * upload speed, download speed) are observed through local ids 0 to 5, and one shared listener
 * forwards clicks to the handler.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

/**
 * Dirty bits: 0x1 location, 0x2 current time, 0x4 connection state, 0x8 start time, 0x10 upload
 * speed, 0x20 download speed, 0x40 click handler, 0x80 view model, 0x100 full invalidate. The
 * higher bits are set only inside executeBindings, from the connected state. Every mask tested
 * over bits 0x1 to 0x100 includes 0x100, so a full invalidate refreshes every view group.
 */
public class FragmentLauncherBindingImpl extends FragmentLauncherBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no expressions. mapBindings stores each view it finds at the
        // index paired with its id here (20 to 28), after indexes 0 to 19, which hold the views
        // that have expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_bg_vpn, 20);
        sViewsWithIds.put(R.id.layoutHeaderLauncher, 21);
        sViewsWithIds.put(R.id.layoutMainLauncher, 22);
        sViewsWithIds.put(R.id.clConnectVpn, 23);
        sViewsWithIds.put(R.id.ctlConnectVpn, 24);
        sViewsWithIds.put(R.id.line_progress, 25);
        sViewsWithIds.put(R.id.line_progress_2, 26);
        sViewsWithIds.put(R.id.layoutFooterLauncher, 27);
        sViewsWithIds.put(R.id.layoutFunctionsLauncher, 28);
    }
    /**
     * These bound views have no id, so only this class holds them: the root at index 0, the
     * location text and flag image at 14 and 15, and the state icon and text at 8 and 9.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView15;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root once and returns a 29-slot array (indexes 0 to 28), which the
     * private constructor turns into fields by index.
     */
    public FragmentLauncherBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentLauncherBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots observed through updateLiveDataRegistration. The
        // casts follow the superclass constructor's parameter order and must match the view types
        // in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 6
            , (android.support.constraint.ConstraintLayout) bindings[23]
            , (android.support.constraint.ConstraintLayout) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[24]
            , (android.support.v7.widget.AppCompatImageView) bindings[7]
            , (com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView) bindings[1]
            , (android.support.v7.widget.AppCompatImageView) bindings[10]
            , (com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[21]
            , (android.support.constraint.ConstraintLayout) bindings[22]
            , (com.brisavio.turbovpn.hotspotshield.ads.progressbar.CircleProgressBar) bindings[25]
            , (com.brisavio.turbovpn.hotspotshield.ads.progressbar.CircleProgressBar) bindings[26]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.VideoView) bindings[20]
            );
        // Tags on bound views are cleared once mapping has found them. The id-only views at 20 to
        // 28 are not touched.
        this.ctProgress.setTag(null);
        this.ivConnectVpn.setTag(null);
        this.ivSetting.setTag(null);
        this.ivTurnOnOff.setTag(null);
        this.ivUserInfo.setTag(null);
        this.llAutoProtection.setTag(null);
        this.llDnsLeakTest.setTag(null);
        this.llIpChecker.setTag(null);
        this.llSpeedTest.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.support.v7.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView8 = (android.support.v7.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlServerLocation.setTag(null);
        this.tvActionConnect.setTag(null);
        this.tvConnectionTime.setTag(null);
        this.tvDownloadSpeed.setTag(null);
        this.tvUploadSpeed.setTag(null);
        this.tvVpnState.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Makes the first executeBindings pass fill every view.
        invalidateAll();
    }

    /**
     * Sets exactly 0x100 and drops any other pending bits, since that single bit passes every
     * low-bit mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    /**
     * mDirtyFlags starts as all ones, and the constructor's invalidateAll narrows it to 0x100.
     * This returns true while any bit is left, until executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id. A value of the wrong type throws ClassCastException. An
     * unknown id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment.LaunchVpnHandler) variable);
        }
        else if (BR.connectionInfo == variableId) {
            setConnectionInfo((com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment.LaunchVpnHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setConnectionInfo(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel ConnectionInfo) {
        this.mConnectionInfo = ConnectionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.connectionInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConnectionInfoLocation((android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity>) object, fieldId);
            case 1 :
                return onChangeConnectionInfoCurrentTime((android.arch.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeConnectionInfoConnectionState((android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState>) object, fieldId);
            case 3 :
                return onChangeConnectionInfoStartTime((android.arch.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeConnectionInfoUploadSpeed((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeConnectionInfoDownloadSpeed((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectionInfoLocation(android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity> ConnectionInfoLocation, int fieldId) {
        // fieldId BR._all means the LiveData value itself changed. Any other field id leaves the view
        // unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern as the location handler. Each handler here sets its slot's own bit
     * (0x2, then 0x4, 0x8, 0x10 and 0x20 in the ones below) and returns true.
     */
    private boolean onChangeConnectionInfoCurrentTime(android.arch.lifecycle.MutableLiveData<java.lang.Long> ConnectionInfoCurrentTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionInfoConnectionState(android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState> ConnectionInfoConnectionState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionInfoStartTime(android.arch.lifecycle.MutableLiveData<java.lang.Long> ConnectionInfoStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionInfoUploadSpeed(android.arch.lifecycle.MutableLiveData<java.lang.String> ConnectionInfoUploadSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionInfoDownloadSpeed(android.arch.lifecycle.MutableLiveData<java.lang.String> ConnectionInfoDownloadSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are being written sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass works from one pair even if a setter
        // runs meanwhile.
        com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment.LaunchVpnHandler clickHandler = mClickHandler;
        com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel connectionInfo = mConnectionInfo;
        // When connectionInfo or a LiveData value is null, several of these locals keep their null
        // start and are written to the views that way.
        android.view.View.OnClickListener clickHandlerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String uploadSpeedGetValue = null;
        java.lang.String downloadSpeedGetValue = null;
        android.graphics.drawable.Drawable ivTurnOnOffDrawable = null;
        android.graphics.drawable.Drawable ivConnectVpnDrawable = null;
        android.graphics.drawable.Drawable mboundView8Drawable = null;
        int tvActionConnectTextColor = 0;
        int tvVpnStateTextColor = 0;
        java.lang.String mboundView9Text = null;
        java.lang.String tvActionConnectText = null;
        java.lang.String tvVpnStateText = null;
        java.lang.String connectionInfoLocationText = null;
        java.lang.String connectionInfoLocationGetFlagUrl = null;
        java.lang.String connectionTimeText = null;
        boolean connectionInfoConnected = false;
        com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity connectionInfoLocationGetValue = null;
        com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState connectionInfoConnectionStateGetValue = null;
        java.lang.Long connectionInfoStartTimeGetValue = null;
        java.lang.Long connectionInfoCurrentTimeGetValue = null;
        android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity> connectionInfoLocation = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Long> connectionInfoCurrentTime = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Long> connectionInfoStartTime = null;
        android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState> connectionInfoConnectionState = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> connectionInfoUploadSpeed = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> connectionInfoDownloadSpeed = null;

        // 0x140 means a handler change (0x40) or a full invalidate (0x100). With a null handler
        // the listener local stays null. The single OnClickListenerImpl is created once and
        // reused, and setValue only swaps its handler.
        if ((dirtyFlags & 0x140L) != 0) {
                if (clickHandler != null) {
                    // read clickHandler::onClick
                    if (mClickHandlerOnClickAndroidViewViewOnClickListener == null) {
                        mClickHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    clickHandlerOnClickAndroidViewViewOnClickListener = mClickHandlerOnClickAndroidViewViewOnClickListener.setValue(clickHandler);
                }
        }
        // 0x1bf covers bits 0x1 to 0x20 plus 0x80 and 0x100, which is everything the view-model
        // section depends on. A handler change alone skips it.
        if ((dirtyFlags & 0x1bfL) != 0) {
                // 0x181 means a location change, a new view model or a full invalidate.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (connectionInfo != null) {
                            // read connectionInfo.location
                            connectionInfoLocation = connectionInfo.getLocation();
                        }
                        // Registers slot 0 on the LiveData now current (null without a view
                        // model), so its later changes reach onFieldChange as local id 0.
                        updateLiveDataRegistration(0, connectionInfoLocation);

                        if (connectionInfoLocation != null) {
                            connectionInfoLocationGetValue = connectionInfoLocation.getValue();
                        }

                        if (connectionInfoLocationGetValue != null) {
                            connectionInfoLocationGetFlagUrl = connectionInfoLocationGetValue.getFlagUrl();
                        }
                        // The location text is computed even when the location value is null. In
                        // that case the flag URL stays null.
                        connectionInfoLocationText = com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoUtils.getLocation(connectionInfoLocationGetValue, getRoot().getContext());
                }
                // 0x18e means current time, start time, state, view model or invalidate. Example:
                // a current-time tick sets only 0x2. That passes 0x1bf, 0x18e and 0x1be but fails
                // 0x181, 0x184 and 0x1b4, so only tvConnectionTime is rewritten.
                if ((dirtyFlags & 0x18eL) != 0) {
                        if (connectionInfo != null) {
                            // read connectionInfo.currentTime and connectionInfo.startTime
                            connectionInfoCurrentTime = connectionInfo.getCurrentTime();
                            connectionInfoStartTime = connectionInfo.getStartTime();
                        }
                        updateLiveDataRegistration(1, connectionInfoCurrentTime);
                        updateLiveDataRegistration(3, connectionInfoStartTime);

                        if (connectionInfoCurrentTime != null) {
                            connectionInfoCurrentTimeGetValue = connectionInfoCurrentTime.getValue();
                        }
                        if (connectionInfoStartTime != null) {
                            connectionInfoStartTimeGetValue = connectionInfoStartTime.getValue();
                        }
                }
                // 0x1be includes every dependant of the state: the time text, both speeds and the
                // state views. Only a location change on its own skips reading it.
                if ((dirtyFlags & 0x1beL) != 0) {
                        if (connectionInfo != null) {
                            // read connectionInfo.connectionState
                            connectionInfoConnectionState = connectionInfo.getConnectionState();
                        }
                        updateLiveDataRegistration(2, connectionInfoConnectionState);

                        if (connectionInfoConnectionState != null) {
                            connectionInfoConnectionStateGetValue = connectionInfoConnectionState.getValue();
                        }
                        // 0x184 means a state change, a new view model or invalidate. These four
                        // values depend on the state value alone.
                        if ((dirtyFlags & 0x184L) != 0) {
                            tvVpnStateTextColor = com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoUtils.parseStateToTextColor(connectionInfoConnectionStateGetValue, getRoot().getContext());
                            tvActionConnectText = com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoUtils.getState(connectionInfoConnectionStateGetValue, getRoot().getContext());
                            tvVpnStateText = com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoUtils.parseStateToString(connectionInfoConnectionStateGetValue, getRoot().getContext());
                            ivTurnOnOffDrawable = com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoUtils.parseStateToImageButton(connectionInfoConnectionStateGetValue, getRoot().getContext());
                        }
                        if ((dirtyFlags & 0x18eL) != 0) {
                            // The time text takes state, start time and current time together, so
                            // a change in any of the three recomputes it.
                            connectionTimeText = com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoUtils.parseCalendarToString(connectionInfoConnectionStateGetValue, connectionInfoStartTimeGetValue, connectionInfoCurrentTimeGetValue);
                        }
                        if ((dirtyFlags & 0x1b4L) != 0) {
                            // A null state value counts as not connected.
                            connectionInfoConnected = connectionInfoConnectionStateGetValue == com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState.CONNECTED;
                            if((dirtyFlags & 0x184L) != 0) {
                                if(connectionInfoConnected) {
                                        dirtyFlags |= 0x400L;
                                        dirtyFlags |= 0x4000L;
                                        dirtyFlags |= 0x10000L;
                                        dirtyFlags |= 0x100000L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                        dirtyFlags |= 0x2000L;
                                        dirtyFlags |= 0x8000L;
                                        dirtyFlags |= 0x80000L;
                                }
                            }
                            // 0x194 means upload, state, view model or invalidate. Bit 0x1000 is
                            // added only when connected, and it gates the upload LiveData read
                            // below.
                            if((dirtyFlags & 0x194L) != 0) {
                                if(connectionInfoConnected) {
                                        dirtyFlags |= 0x1000L;
                                }
                                else {
                                        dirtyFlags |= 0x800L;
                                }
                            }
                            // This works like the upload case: 0x1a4 covers download, state, view
                            // model or invalidate, and bit 0x40000 is added only when connected to
                            // gate the download read.
                            if((dirtyFlags & 0x1a4L) != 0) {
                                if(connectionInfoConnected) {
                                        dirtyFlags |= 0x40000L;
                                }
                                else {
                                        dirtyFlags |= 0x20000L;
                                }
                            }
                            if((dirtyFlags & 0x184L) != 0) {
                                // Each ternary picks the on or off variant of a drawable, string
                                // or colour from the connected flag.
                                ivConnectVpnDrawable = ((connectionInfoConnected) ? (getDrawableFromResource(ivConnectVpn, R.drawable.ic_state_on)) : (getDrawableFromResource(ivConnectVpn, R.drawable.ic_state_off)));
                                mboundView9Text = ((connectionInfoConnected) ? (mboundView9.getResources().getString(R.string.secure_connect)) : (mboundView9.getResources().getString(R.string.insecure_connect)));
                                mboundView8Drawable = ((connectionInfoConnected) ? (getDrawableFromResource(mboundView8, R.drawable.ic_shield)) : (getDrawableFromResource(mboundView8, R.drawable.ic_error)));
                                tvActionConnectTextColor = ((connectionInfoConnected) ? (getColorFromResource(tvActionConnect, android.R.color.white)) : (getColorFromResource(tvActionConnect, R.color.colorStateOff)));
                            }
                        }
                }
        }
        // speeds are only read while connected
        if ((dirtyFlags & 0x1000L) != 0) {
                if (connectionInfo != null) {
                    // read connectionInfo.uploadSpeed
                    connectionInfoUploadSpeed = connectionInfo.getUploadSpeed();
                }
                // Example: an upload change while CONNECTED sets 0x10. That passes 0x1bf, 0x1be,
                // 0x1b4 and 0x194, so 0x1000 is added, the value is read here, and only
                // tvUploadSpeed is rewritten.
                updateLiveDataRegistration(4, connectionInfoUploadSpeed);

                if (connectionInfoUploadSpeed != null) {
                    uploadSpeedGetValue = connectionInfoUploadSpeed.getValue();
                }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
                if (connectionInfo != null) {
                    // read connectionInfo.downloadSpeed
                    connectionInfoDownloadSpeed = connectionInfo.getDownloadSpeed();
                }
                // Slot 5 is registered only in passes where 0x40000 was set.
                updateLiveDataRegistration(5, connectionInfoDownloadSpeed);

                if (connectionInfoDownloadSpeed != null) {
                    downloadSpeedGetValue = connectionInfoDownloadSpeed.getValue();
                }
        }
        // When not connected, the up label replaces any speed. When connected, the LiveData value
        // read above stays. If 0x194 is clean, the value is nulled but not written, because the
        // setText below uses the same mask.
        if ((dirtyFlags & 0x194L) != 0) {
                if (!connectionInfoConnected) {
                    uploadSpeedGetValue = tvUploadSpeed.getResources().getString(R.string.up);
                }
        }
        else {
            uploadSpeedGetValue = null;
        }
        // This mirrors the upload case, with the down label and mask 0x1a4.
        if ((dirtyFlags & 0x1a4L) != 0) {
                if (!connectionInfoConnected) {
                    downloadSpeedGetValue = tvDownloadSpeed.getResources().getString(R.string.down);
                }
        }
        else {
            downloadSpeedGetValue = null;
        }

        // All nine clickable views share one listener, so the handler can tell them apart only by
        // the View it receives.
        if ((dirtyFlags & 0x140L) != 0) {
            this.ctProgress.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.ivSetting.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.ivTurnOnOff.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.ivUserInfo.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.llAutoProtection.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.llDnsLeakTest.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.llIpChecker.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.llSpeedTest.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.rlServerLocation.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
        }
        // Every view driven by the connection state is written together. bindTextStyle and
        // bindTextColor take the connected flag itself, not a resource.
        if ((dirtyFlags & 0x184L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivConnectVpn, ivConnectVpnDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivTurnOnOff, ivTurnOnOffDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView8, mboundView8Drawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mboundView9Text);
            com.brisavio.turbovpn.hotspotshield.adapters.ViewBindingUtilsKt.bindTextStyle(this.mboundView9, connectionInfoConnected);
            com.brisavio.turbovpn.hotspotshield.adapters.ViewBindingUtilsKt.bindTextColor(this.mboundView9, connectionInfoConnected);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionConnect, tvActionConnectText);
            this.tvActionConnect.setTextColor(tvActionConnectTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVpnState, tvVpnStateText);
            this.tvVpnState.setTextColor(tvVpnStateTextColor);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The text and the flag image come from the same location value. The image gets a null
            // URL when there is no location.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, connectionInfoLocationText);
            com.brisavio.turbovpn.hotspotshield.adapters.ImageBindingUtilsKt.loadCircleImage(this.mboundView15, connectionInfoLocationGetFlagUrl);
        }
        if ((dirtyFlags & 0x18eL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvConnectionTime, connectionTimeText);
        }
        if ((dirtyFlags & 0x1a4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownloadSpeed, downloadSpeedGetValue);
        }
        if ((dirtyFlags & 0x194L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUploadSpeed, uploadSpeedGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that clicks go to. setValue swaps it in each pass that sees 0x40 or 0x100.
         */
        private com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment.LaunchVpnHandler value;
        /**
         * Returns null for a null handler so no listener gets installed. Otherwise it returns this
         * same instance.
         */
        public OnClickListenerImpl setValue(com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment.LaunchVpnHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler held by the most recent setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills one country row from two sources. viewModel.location, a LiveData of LocationEntity,
 * supplies the flag image, country, city and ping-speed text. connectedLocation.connectionState
 * supplies a status text built by ConnectionInfoUtils.parseMultipleStateToString. Each variable
 * and each observed LiveData owns one bit of mDirtyFlags, and executeBindings tests two masks so
 * that a change in one source refreshes only the views fed by that source. Setters store the
 * variable and set a bit, LiveData callbacks just set a bit, and the views themselves change only
 * inside executeBindings.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

public class ItemCountryBindingImpl extends ItemCountryBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // llItemState (slot 6) and imgMoney (slot 7) have ids but no expressions, so they are
        // mapped here to fill the superclass fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llItemState, 6);
        sViewsWithIds.put(R.id.imgMoney, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemCountryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root LinearLayout, 1 the flag image, 2–4 are text views, 5 is
        // txtMoney, and 6–7 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCountryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is viewModel.location and slot 1 is
        // connectedLocation.connectionState.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // txtMoney has a binding expression, so its tag is cleared like the other bound views,
        // while the id-only llItemState and imgMoney keep theirs.
        this.txtMoney.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and is part of both the 0x16 and 0x19 masks, so
                // both halves of executeBindings run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variable ids are accepted; any other id returns false.
        if (BR.connectedLocation == variableId) {
            setConnectedLocation((com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist.LocationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConnectedLocation(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel ConnectedLocation) {
        this.mConnectedLocation = ConnectedLocation;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0x16, so replacing connectedLocation refreshes just the
            // status text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.connectedLocation);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist.LocationDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies only in mask 0x19, so replacing the view model refreshes just the flag,
            // country, city and ping views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The case numbers are the slots passed to updateLiveDataRegistration in
                // executeBindings.
                return onChangeViewModelLocation((android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity>) object, fieldId);
            case 1 :
                return onChangeConnectedLocationConnectionState((android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocation(android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity> ViewModelLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectedLocationConnectionState(android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState> ConnectedLocationConnectionState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so bits set during this pass
            // lead to a later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel connectedLocation = mConnectedLocation;
        java.lang.String locationPingSpeedString = null;
        java.lang.String connectionStateText = null;
        android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState> connectedLocationConnectionState = null;
        com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState connectedLocationConnectionStateValue = null;
        java.lang.String locationFlagUrl = null;
        java.lang.String locationCountry = null;
        com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist.LocationDetailViewModel viewModel = mViewModel;
        com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity viewModelLocationGetValue = null;
        android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity> viewModelLocation = null;
        java.lang.String locationCity = null;

        // 0x16 = 0x10 | 0x4 | 0x2, meaning a full refresh, a new connectedLocation, or a new
        // connectionState value. For example, a call to setViewModel alone leaves 0x8, and 0x8 &
        // 0x16 = 0, so the status text is not recomputed.
        if ((dirtyFlags & 0x16L) != 0) {


            if (connectedLocation != null) {
                // read connectedLocation.connectionState
                connectedLocationConnectionState = connectedLocation.getConnectionState();
            }
            // Slot 1 follows the current connectedLocation's LiveData, or null when there is none.
            updateLiveDataRegistration(1, connectedLocationConnectionState);


            // When either the variable or its LiveData is null, the state value stays null, and
            // parseMultipleStateToString is still called with that null.
            if (connectedLocationConnectionState != null) {
                // read connectedLocation.connectionState.getValue()
                connectedLocationConnectionStateValue = connectedLocationConnectionState.getValue();
            }


                // read com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoUtils.parseMultipleStateToString(connectedLocation.connectionState.getValue(), context)
                connectionStateText = com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoUtils.parseMultipleStateToString(connectedLocationConnectionStateValue, getRoot().getContext());
        }
        // 0x19 = 0x10 | 0x8 | 0x1. A new location value sets 0x1; 0x1 & 0x19 != 0 but 0x1 & 0x16 =
        // 0, so only this half runs.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.location
                    viewModelLocation = viewModel.getLocation();
                }
                // Slot 0 follows the current view model's location LiveData, or null.
                updateLiveDataRegistration(0, viewModelLocation);


                if (viewModelLocation != null) {
                    // read viewModel.location.getValue()
                    viewModelLocationGetValue = viewModelLocation.getValue();
                }


                // With no LocationEntity, all four strings stay null and are passed on as null to
                // the views below.
                if (viewModelLocationGetValue != null) {
                    // read viewModel.location.getValue().getPingSpeedString()
                    locationPingSpeedString = viewModelLocationGetValue.getPingSpeedString();
                    // read viewModel.location.getValue().getFlagUrl()
                    locationFlagUrl = viewModelLocationGetValue.getFlagUrl();
                    // read viewModel.location.getValue().getCountry()
                    locationCountry = viewModelLocationGetValue.getCountry();
                    // read viewModel.location.getValue().getCity()
                    locationCity = viewModelLocationGetValue.getCity();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, connectionStateText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The flag URL is passed to loadCircleImage, as null when no location is present.
            com.brisavio.turbovpn.hotspotshield.adapters.ImageBindingUtilsKt.loadCircleImage(this.mboundView1, locationFlagUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, locationCountry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, locationCity);
            // The view with id txtMoney receives the location's ping-speed string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtMoney, locationPingSpeedString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.location
        flag 1 (0x2L): connectedLocation.connectionState
        flag 2 (0x4L): connectedLocation
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

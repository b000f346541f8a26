/*
 * Wires the fragment_speed_test views to the speed-info model and the click handler, and refreshes
 * only what changed. All pending work lives in the bit set mDirtyFlags, which is read and written
 * under synchronized(this). Bits 0x1, 0x2, 0x4, 0x8 and 0x10 stand for the download, animModel,
 * ping, upload and wifi LiveData, 0x20 for the handler, 0x40 for the view model and 0x80 for a
 * full refresh. Setters and LiveData change callbacks set bits and ask for a rebind;
 * executeBindings later takes and clears the bits and refreshes each view whose mask matches.
 * OnClickListenerImpl forwards clicks to the current handler.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.AnimModel;
import com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedModel;
import com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestFragment;
import com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestViewModel;
import com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestViewModelKt;
import com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView;

public class FragmentSpeedTestBindingImpl extends FragmentSpeedTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with binding expressions fill slots 0 to 7 through their layout tags; these three
        // have only ids and take slots 8 to 10, giving the 11 slots passed to mapBindings.
        sViewsWithIds.put(R.id.ll_anim, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.ln_info, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl mHandleSpeedTestOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x80.
     */
    private long mDirtyFlags = -1L;
    public FragmentSpeedTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSpeedTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five observed fields match LiveData ids 0 to 4. The slot order sends bindings[7] to
        // the button, 2 to the back view and 1 to the animation, then 9, 8 and 10 to the three
        // layouts, and 5, 3, 6 and 4 to the download, ping, upload and wifi texts.
        super(bindingComponent, root, 5
            , (Button) bindings[7]
            , (AnimClickView) bindings[2]
            , (LottieAnimationView) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        // The tags only served to find these views during mapBindings, so they are cleared once
        // the fields hold the views.
        this.btnSpeedUpFgSpeedTest.setTag(null);
        this.imgBackFgSpeedTest.setTag(null);
        this.lavView3.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtDownloadFgSpeedTest.setTag(null);
        this.txtPingFgSpeedTest.setTag(null);
        this.txtUpLoadFgSpeedTest.setTag(null);
        this.txtWifiFgSpeedTest.setTag(null);
        // Stores this binding on the root so later bind calls on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x80, so this one bit makes the
                // next pass refresh all views and listeners.
                mDirtyFlags = 0x80L;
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

    /**
     * Returns false for an id this layout does not declare, letting a caller tell that the
     * variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handleSpeedTest == variableId) {
            setHandleSpeedTest((SpeedTestFragment.HandleSpeedTestEvent) variable);
        }
        else if (BR.speedInfo == variableId) {
            setSpeedInfo((SpeedTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandleSpeedTest(@Nullable SpeedTestFragment.HandleSpeedTestEvent HandleSpeedTest) {
        this.mHandleSpeedTest = HandleSpeedTest;
        synchronized(this) {
            // Of the masks in executeBindings only 0xa0 holds 0x20, so a new handler rebinds the
            // two listeners and touches no text.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handleSpeedTest);
        super.requestRebind();
    }
    public void setSpeedInfo(@Nullable SpeedTestViewModel SpeedInfo) {
        this.mSpeedInfo = SpeedInfo;
        synchronized(this) {
            // 0x40 is in every data mask (0xc1 to 0xd0 and 0xdf) but not in 0xa0, so a new model
            // rereads and re-registers all five LiveData while the listeners stay as they are.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.speedInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, 0 for
        // download through 4 for wifi; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSpeedInfoDownload((MutableLiveData<SpeedModel>) object, fieldId);
            case 1 :
                return onChangeSpeedInfoAnimModel((MutableLiveData<AnimModel>) object, fieldId);
            case 2 :
                return onChangeSpeedInfoPing((MutableLiveData<SpeedModel>) object, fieldId);
            case 3 :
                return onChangeSpeedInfoUpload((MutableLiveData<SpeedModel>) object, fieldId);
            case 4 :
                return onChangeSpeedInfoWifi((MutableLiveData<SpeedModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpeedInfoDownload(MutableLiveData<SpeedModel> SpeedInfoDownload, int fieldId) {
        // A LiveData change arrives with fieldId BR._all. Any other id returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which only the 0xc2 mask tests among the single-field masks, so just the animation
     * is reloaded.
     */
    private boolean onChangeSpeedInfoAnimModel(MutableLiveData<AnimModel> SpeedInfoAnimModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, matched by 0xc4, so only the ping text refreshes.
     */
    private boolean onChangeSpeedInfoPing(MutableLiveData<SpeedModel> SpeedInfoPing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, matched by 0xc8, so only the upload text refreshes.
     */
    private boolean onChangeSpeedInfoUpload(MutableLiveData<SpeedModel> SpeedInfoUpload, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, matched by 0xd0, so only the wifi text refreshes.
     */
    private boolean onChangeSpeedInfoWifi(MutableLiveData<SpeedModel> SpeedInfoWifi, int fieldId) {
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
        // Copying and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and leads to another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass uses one consistent pair even if a setter
        // runs meanwhile.
        SpeedTestFragment.HandleSpeedTestEvent handleSpeedTest = mHandleSpeedTest;
        SpeedTestViewModel speedInfo = mSpeedInfo;
        OnClickListenerImpl handleSpeedTestOnClickAndroidViewViewOnClickListener = null;
        MutableLiveData<SpeedModel> speedInfoDownload = null;
        SpeedModel downloadInfo = null;
        MutableLiveData<AnimModel> speedInfoAnimModel = null;
        AnimModel animModelInfo = null;
        MutableLiveData<SpeedModel> speedInfoPing = null;
        SpeedModel pingInfo = null;
        MutableLiveData<SpeedModel> speedInfoUpload = null;
        SpeedModel uploadInfo = null;
        MutableLiveData<SpeedModel> speedInfoWifi = null;
        SpeedModel wifiInfo = null;

        // 0xa0 covers a new handler or a full refresh; with a null handler the listener stays null
        // and the views get a null listener.
        if ((dirtyFlags & 0xa0L) != 0) {
                if (handleSpeedTest != null) {
                    // read (handleSpeedTest)::onClick
                    handleSpeedTestOnClickAndroidViewViewOnClickListener = (((mHandleSpeedTestOnClickAndroidViewViewOnClickListener == null) ? (mHandleSpeedTestOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandleSpeedTestOnClickAndroidViewViewOnClickListener).setValue(handleSpeedTest));
                }
        }
        // 0xdf is every bit except 0x20, so a handler-only change skips reading the model.
        if ((dirtyFlags & 0xdfL) != 0) {

                // For example, a new download value sets 0x1: 0xc1 matches while 0xc2, 0xc4, 0xc8
                // and 0xd0 do not, so only the download text is reread.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (speedInfo != null) {
                            // read speedInfo.download
                            speedInfoDownload = speedInfo.getDownload();
                        }
                    // Runs even when the LiveData is null, which drops the registration for id 0;
                    // otherwise the observer moves to the current LiveData so its changes come
                    // back through onFieldChange.
                    updateLiveDataRegistration(0, speedInfoDownload);

                    // A null LiveData or an unset value leaves downloadInfo null, and
                    // speedInfoText then receives null.
                    if (speedInfoDownload != null) {
                        // read speedInfo.download.getValue()
                        downloadInfo = speedInfoDownload.getValue();
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (speedInfo != null) {
                            // read speedInfo.animModel
                            speedInfoAnimModel = speedInfo.getAnimModel();
                        }
                    updateLiveDataRegistration(1, speedInfoAnimModel);

                    if (speedInfoAnimModel != null) {
                        // read speedInfo.animModel.getValue()
                        animModelInfo = speedInfoAnimModel.getValue();
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (speedInfo != null) {
                            // read speedInfo.ping
                            speedInfoPing = speedInfo.getPing();
                        }
                    updateLiveDataRegistration(2, speedInfoPing);

                    if (speedInfoPing != null) {
                        // read speedInfo.ping.getValue()
                        pingInfo = speedInfoPing.getValue();
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (speedInfo != null) {
                            // read speedInfo.upload
                            speedInfoUpload = speedInfo.getUpload();
                        }
                    updateLiveDataRegistration(3, speedInfoUpload);

                    if (speedInfoUpload != null) {
                        // read speedInfo.upload.getValue()
                        uploadInfo = speedInfoUpload.getValue();
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (speedInfo != null) {
                            // read speedInfo.wifi
                            speedInfoWifi = speedInfo.getWifi();
                        }
                    updateLiveDataRegistration(4, speedInfoWifi);

                    if (speedInfoWifi != null) {
                        // read speedInfo.wifi.getValue()
                        wifiInfo = speedInfoWifi.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Both views share one listener, so the handler can tell them apart only by the View
            // it receives.
            this.btnSpeedUpFgSpeedTest.setOnClickListener(handleSpeedTestOnClickAndroidViewViewOnClickListener);
            this.imgBackFgSpeedTest.setOnClickListener(handleSpeedTestOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives null when the model, its animModel or that LiveData's value is missing.
            SpeedTestViewModelKt.loadAnimSpeed(this.lavView3, animModelInfo);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            SpeedTestViewModelKt.speedInfoText(this.txtDownloadFgSpeedTest, downloadInfo);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            SpeedTestViewModelKt.speedInfoText(this.txtPingFgSpeedTest, pingInfo);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            SpeedTestViewModelKt.speedInfoText(this.txtUpLoadFgSpeedTest, uploadInfo);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            SpeedTestViewModelKt.speedInfoText(this.txtWifiFgSpeedTest, wifiInfo);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private SpeedTestFragment.HandleSpeedTestEvent value;
        /**
         * Returns this for a non-null handler and null otherwise, so a missing handler yields no
         * listener at all rather than one that forwards to null.
         */
        public OnClickListenerImpl setValue(SpeedTestFragment.HandleSpeedTestEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click, with the clicked view, to whichever handler setValue stored
            // last.
            this.value.onClick(arg0); 
        }
    }
}

/*
 * Binds a speed-test preparation layout by passing the AnimModel held in the view model's
 * animModel LiveData to SpeedTestPrepareViewModelKt.loadAnim for the Lottie view. Replacing the
 * view model sets bit 0x2 of mDirtyFlags, a new LiveData value sets 0x1, and invalidateAll sets
 * 0x4; each of these then requests a rebind. executeBindings later takes and clears the bits under
 * the object's lock, points the observer at the current LiveData and pushes its value into the
 * view. The constructor calls invalidateAll last, so the first pass runs even before any view
 * model is set.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

public class FragmentSpeedTestPrepareBindingImpl extends FragmentSpeedTestPrepareBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are listed here so mapBindings still
        // puts them in the array; tvProgressSpeedTest lands in slot 2, which the private
        // constructor casts to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvProgressSpeedTest, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentSpeedTestPrepareBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root ConstraintLayout, slot 1 the
        // Lottie view and slot 2 the progress TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSpeedTestPrepareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed LiveData fields; its single slot 0 is the animModel
        // LiveData, matching updateLiveDataRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The bound views' tags are cleared after mapBindings has used them to find the views.
        this.lavFgSpeedTestPrepare.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass calls loadAnim even when no view model exists,
        // and the value passed is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, but 0x4 lies inside the 0x7 mask tested in
                // executeBindings, so this single bit makes every branch there run.
                mDirtyFlags = 0x4L;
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
        // Only the infoSpeedTestPrepare id is accepted; any other id returns false and the value
        // is not stored.
        if (BR.infoSpeedTestPrepare == variableId) {
            setInfoSpeedTestPrepare((com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestPrepareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfoSpeedTestPrepare(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestPrepareViewModel InfoSpeedTestPrepare) {
        this.mInfoSpeedTestPrepare = InfoSpeedTestPrepare;
        synchronized(this) {
            // Bit 0x2 means the view model object itself was replaced, so its animModel must be
            // read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.infoSpeedTestPrepare);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the animModel LiveData that executeBindings registers.
                return onChangeInfoSpeedTestPrepareAnimModel((android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.AnimModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoSpeedTestPrepareAnimModel(android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.AnimModel> InfoSpeedTestPrepareAnimModel, int fieldId) {
        // Field id BR._all means the LiveData value as a whole changed; other ids are ignored and return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers another pass, rather than being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestPrepareViewModel infoSpeedTestPrepare = mInfoSpeedTestPrepare;
        com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.AnimModel infoSpeedTestPrepareAnimModelGet = null;
        android.arch.lifecycle.MutableLiveData<com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.AnimModel> infoSpeedTestPrepareAnimModel = null;

        // 0x7 covers all three flags, so any change re-reads the whole view model → LiveData →
        // value chain.
        if ((dirtyFlags & 0x7L) != 0) {


            if (infoSpeedTestPrepare != null) {
                // read infoSpeedTestPrepare.animModel
                infoSpeedTestPrepareAnimModel = infoSpeedTestPrepare.getAnimModel();
            }
            // Slot 0 is re-pointed on every pass at the current view model's LiveData, or at null
            // when there is no view model.
            updateLiveDataRegistration(0, infoSpeedTestPrepareAnimModel);


            if (infoSpeedTestPrepareAnimModel != null) {
                // read infoSpeedTestPrepare.animModel.getValue()
                infoSpeedTestPrepareAnimModelGet = infoSpeedTestPrepareAnimModel.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // loadAnim runs whenever any bit is set, and receives null when the view model, its
            // LiveData or the value is absent.
            com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest.SpeedTestPrepareViewModelKt.loadAnim(this.lavFgSpeedTestPrepare, infoSpeedTestPrepareAnimModelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoSpeedTestPrepare.animModel
        flag 1 (0x2L): infoSpeedTestPrepare
        flag 2 (0x4L): null
    flag mapping end*/
}

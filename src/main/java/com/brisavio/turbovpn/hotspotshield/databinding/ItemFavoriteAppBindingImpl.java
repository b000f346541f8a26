/*
 * Fills one app row from an AppInfoWrapper. The icon and the name are computed from the wrapper
 * using the root view's Context, and a check or uncheck drawable follows the wrapper's isFavorite
 * LiveData. Replacing the wrapper sets bit 0x2, a new favorite value sets 0x1, and invalidateAll
 * sets 0x4. executeBindings reloads the icon and name for 0x2 or 0x4, and redraws the check mark
 * for any of the three bits.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

public class ItemFavoriteAppBindingImpl extends ItemFavoriteAppBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views have an id without an expression, so mapBindings gets null and fills every slot
        // from the tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView3;

    public ItemFavoriteAppBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the app icon, 2 the name text and 3 the check
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteAppBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is info.isFavorite.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            );
        this.ivIconApp.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and lies inside both the 0x6 and 0x7 masks.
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
        // Only the info id is accepted; any other id returns false.
        if (BR.info == variableId) {
            setInfo((com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect.AppInfoWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect.AppInfoWrapper Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x2 marks a new wrapper, which requires the icon, the name and the favorite
            // LiveData to be read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoIsFavorite((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id BR._all means the Boolean value as a whole changed; other ids are ignored.
     */
    private boolean onChangeInfoIsFavorite(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> InfoIsFavorite, int fieldId) {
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
            // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass
            // causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFavorite = false;
        com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect.AppInfoWrapper info = mInfo;
        java.lang.String infoGetNameContextInfoGetRootGetContext = null;
        android.graphics.drawable.Drawable infoIconAppContextInfoGetRootGetContext = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> infoIsFavorite = null;
        android.graphics.drawable.Drawable drawableFromResourceMboundView3InfoIsFavoriteInfoIsFavoriteGetValueMboundView3DrawableIcCheckMboundView3DrawableIcUncheck = null;
        java.lang.Boolean infoIsFavoriteGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                        // 0x6 = 0x4 | 0x2. A favorite toggle alone sets 0x1, and 0x1 & 0x6 = 0, so
                        // the icon and name are left as they are.
                        if ((dirtyFlags & 0x6L) != 0) {

                    if (info != null) {
                        // read info.getIconApp(context)
                        infoIconAppContextInfoGetRootGetContext = info.getIconApp(getRoot().getContext());
                        // read info.getName(context)
                        infoGetNameContextInfoGetRootGetContext = info.getName(getRoot().getContext());
                    }
            }


            if (info != null) {
                // read info.isFavorite()
                infoIsFavorite = info.isFavorite();
            }
            // Slot 0 is re-pointed each pass at the current wrapper's isFavorite LiveData, or at
            // null when the wrapper is null.
            updateLiveDataRegistration(0, infoIsFavorite);


            if (infoIsFavorite != null) {
                // read info.isFavorite().getValue()
                infoIsFavoriteGetValue = infoIsFavorite.getValue();
            }


                // unbox info.isFavorite().getValue(), null counts as false
                isFavorite = ViewDataBinding.safeUnbox(infoIsFavoriteGetValue);
            // These bits go only into the local copy of the flags; mDirtyFlags is not changed
            // here.
            if((dirtyFlags & 0x7L) != 0) {
                // true selects ic_check and false selects ic_uncheck for mboundView3.
                if(isFavorite) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read info.isFavorite().getValue() ? @drawable/ic_check : @drawable/ic_uncheck
                drawableFromResourceMboundView3InfoIsFavoriteInfoIsFavoriteGetValueMboundView3DrawableIcCheckMboundView3DrawableIcUncheck = getDrawableFromResource(mboundView3, isFavorite ? R.drawable.ic_check : R.drawable.ic_uncheck);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null wrapper, both the icon drawable and the name reach the views as null.
            com.brisavio.turbovpn.hotspotshield.adapters.ImageBindingUtilsKt.loadImageDrawable(this.ivIconApp, infoIconAppContextInfoGetRootGetContext);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoGetNameContextInfoGetRootGetContext);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The check image is set on every pass that the 0x7 mask covers, including the first
            // pass triggered by invalidateAll.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, drawableFromResourceMboundView3InfoIsFavoriteInfoIsFavoriteGetValueMboundView3DrawableIcCheckMboundView3DrawableIcUncheck);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.isFavorite
        flag 1 (0x2L): info
        flag 2 (0x4L): null
    flag mapping end*/
}

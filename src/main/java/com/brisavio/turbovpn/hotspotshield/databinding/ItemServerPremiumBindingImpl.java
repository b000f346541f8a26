/*
 * Fills one server row from a LocationEntity: the flag URL goes to loadCircleImage, and the
 * country, city and ping-speed string become the texts of three TextViews. Setting the model or
 * invalidating sets a bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits in one synchronized step, then pushes the
 * values to the views. Because both bits are tested together, any change refreshes all four views
 * at once.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.adapters.ImageBindingUtilsKt;
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity;

public class ItemServerPremiumBindingImpl extends ItemServerPremiumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views picked out by id rather than by a binding expression take slots 5 and 6 of the array
    // mapBindings returns; slots 0 to 4 hold the root card and the four bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvConnectPremium, 5);
    sViewsWithIds.put(R.id.tvCurrentConnect, 6);
  }
  @NonNull
  private final CardView mboundView0;
  @NonNull
  private final AppCompatImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;

  public ItemServerPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root card, four bound views and the two id-mapped text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemServerPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    // Each bound view's tag is cleared once the view has been found.
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Starts the first bind with the full-invalidation bit, so the views are filled even if
    // setModel is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (BR.model == variableId) {
      setModel((LocationEntity) variable);
    }
    else {
      // Any other id is refused with false rather than an exception; a matching id with a value
      // that is not a LocationEntity fails the cast instead.
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable LocationEntity Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags together means a setModel arriving during this bind sets a
    // fresh bit and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LocationEntity model = mModel;
    String modelGetCity = null;
    String modelFlagUrl = null;
    String modelCountry = null;
    String modelPingSpeedString = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves all four values null, so the views are handed null text and a null
        // URL rather than being skipped. Example: after setModel the flags are 0x1, and 0x1 & 0x3
        // is nonzero, so every view is rewritten.
        if (model != null) {
            // read model.city
            modelGetCity = model.getCity();
            // read model.flagUrl
            modelFlagUrl = model.getFlagUrl();
            // read model.country
            modelCountry = model.getCountry();
            // read model.pingSpeedString
            modelPingSpeedString = model.getPingSpeedString();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ImageBindingUtilsKt.loadCircleImage(this.mboundView1, modelFlagUrl);
        TextViewBindingAdapter.setText(this.mboundView2, modelCountry);
        TextViewBindingAdapter.setText(this.mboundView3, modelGetCity);
        TextViewBindingAdapter.setText(this.mboundView4, modelPingSpeedString);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}

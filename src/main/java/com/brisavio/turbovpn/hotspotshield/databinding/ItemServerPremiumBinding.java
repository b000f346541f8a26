/*
 * Declares the typed view holder for the item_server_premium layout: two TextView fields, the
 * LocationEntity held as the bound model, and static factories that inflate or attach that layout
 * through DataBindingUtil. Each factory without a DataBindingComponent argument forwards to its
 * sibling with DataBindingUtil.getDefaultComponent(), so every route ends in one call that names
 * the layout. The model setter is abstract; a subclass stores the value and schedules the view
 * update.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity;

public abstract class ItemServerPremiumBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned; the subclass supplies the view it found by
   * id.
   */
  @NonNull
  public final TextView tvConnectPremium;

  @NonNull
  public final TextView tvCurrentConnect;

  /**
   * Read back by getModel; written only through the subclass's setModel, which also marks the
   * binding dirty.
   */
  @Bindable
  protected LocationEntity mModel;

  protected ItemServerPremiumBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvConnectPremium, TextView tvCurrentConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConnectPremium = tvConnectPremium;
    this.tvCurrentConnect = tvCurrentConnect;
  }

  public abstract void setModel(@Nullable LocationEntity model);

  @Nullable
  public LocationEntity getModel() {
    return mModel;
  }

  @NonNull
  public static ItemServerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemServerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemServerPremiumBinding>inflate(inflater, R.layout.item_server_premium, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the result is never attached and its root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static ItemServerPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemServerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemServerPremiumBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.item_server_premium, null, false, bindingComponent);
  }

  public static ItemServerPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result to this type; the view is expected to be the root of item_server_premium.
   */
  public static ItemServerPremiumBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemServerPremiumBinding)bind(bindingComponent, view, R.layout.item_server_premium);
  }
}

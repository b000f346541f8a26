/*
 * Declares the typed binding for the item_favorite_app layout. It exposes the icon view ivIconApp
 * and holds one bindable AppInfoWrapper, whose setter the Impl subclass implements. The inflate
 * and bind overloads pass R.layout.item_favorite_app to DataBindingUtil and use the default
 * binding component when none is given.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect.AppInfoWrapper;

public abstract class ItemFavoriteAppBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivIconApp;
    /**
     * getInfo returns this field; it is assigned through the subclass setter, which also schedules
     * a rebind.
     */
    @Bindable
    protected AppInfoWrapper mInfo;

    /**
     * _localFieldCount is the number of LiveData fields observed by the subclass, and ivIconApp
     * comes from its bindings array.
     */
    protected ItemFavoriteAppBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivIconApp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIconApp = ivIconApp;
    }
    public abstract void setInfo(@Nullable AppInfoWrapper info);

    @Nullable
    public AppInfoWrapper getInfo() {
        return mInfo;
    }

    @NonNull
    public static ItemFavoriteAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFavoriteAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the row is not added
        // to it.
        return DataBindingUtil.<ItemFavoriteAppBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.item_favorite_app, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFavoriteAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFavoriteAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The row is inflated with no parent, so no container layout parameters are applied.
        return DataBindingUtil.<ItemFavoriteAppBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.item_favorite_app, null, false, bindingComponent);
    }
    public static ItemFavoriteAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFavoriteAppBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This wraps an already inflated view; the cast assumes it came from item_favorite_app.
        return (ItemFavoriteAppBinding)bind(bindingComponent, view, com.brisavio.turbovpn.hotspotshield.R.layout.item_favorite_app);
    }
}

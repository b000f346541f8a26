/*
 * Abstract binding type for the dialog_loading layout; it declares no variables and exposes the
 * title and message TextViews as public final fields for direct access. Every inflate and bind
 * overload resolves to DataBindingUtil with the dialog_loading id, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class DialogLoadingBinding extends android.databinding.ViewDataBinding {

    /**
     * For binding components use the bind or inflate methods,
     * otherwise use the DataBindingUtil class.
     */
    protected DialogLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root,
        int localFieldCount, TextView MessageLoading, TextView TitleLoading) {
        // The local field count goes to the base binding, and the two views come from the
        // subclass's view lookup.
        super(bindingComponent, root, localFieldCount);
        // Both fields are final and set once here, so they keep pointing at the views of this
        // inflation.
        this.tvMessageLoading = MessageLoading;
        this.tvTitleLoading = TitleLoading;
    }
    /**
     * This is the view that shows the loading message text.
     */
    @NonNull
    public final android.widget.TextView tvMessageLoading;
    /**
     * This is the view that shows the loading title.
     */
    @NonNull
    public final android.widget.TextView tvTitleLoading;

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; root may be null.
        return android.databinding.DataBindingUtil.<DialogLoadingBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.dialog_loading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and is not attached, so the caller places the
        // returned root itself.
        return android.databinding.DataBindingUtil.<DialogLoadingBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.dialog_loading, null, false, bindingComponent);
    }
    public static DialogLoadingBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated dialog_loading layout for the cast to succeed.
     */
    public static DialogLoadingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DialogLoadingBinding)bind(bindingComponent, view, com.brisavio.turbovpn.hotspotshield.R.layout.dialog_loading);
    }

}

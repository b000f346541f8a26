/*
 * Abstract binding type for the dialog_guide_protection layout, holding the GuideProtectionHandler
 * variable that the layout's click uses. Every static inflate and bind overload resolves to
 * DataBindingUtil with that layout id; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setHandler, which stores the
 * handler and schedules a rebind.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.turbovpn.hotspotshield.ui.dialog.GuideProtectionDialog;

public abstract class DialogGuideProtectionBinding extends android.databinding.ViewDataBinding {

    // bindables
    @android.databinding.Bindable
    protected GuideProtectionDialog.GuideProtectionHandler mHandler;

    /**
     * For binding components use the bind or inflate methods,
     * otherwise use the DataBindingUtil class.
     */
    protected DialogGuideProtectionBinding(android.databinding.DataBindingComponent bindingComponent, View root,
        int localFieldCount
        ) {
        // localFieldCount is the number of observable fields the subclass tracks; it is passed
        // straight to the base binding.
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations must store the handler in mHandler and request a rebind.
     */
    public abstract void setHandler(@Nullable GuideProtectionDialog.GuideProtectionHandler handler);
    @Nullable
    public GuideProtectionDialog.GuideProtectionHandler getHandler() {
        // This is null until setHandler is called or when the handler is cleared.
        return mHandler;
    }

    @NonNull
    public static DialogGuideProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, so only custom adapters registered there apply.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogGuideProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root, which may be null.
        return android.databinding.DataBindingUtil.<DialogGuideProtectionBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.dialog_guide_protection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogGuideProtectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogGuideProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the layout parameters on the XML root element are not resolved against a
        // container, and the view is not attached.
        return android.databinding.DataBindingUtil.<DialogGuideProtectionBinding>inflate(inflater, com.brisavio.turbovpn.hotspotshield.R.layout.dialog_guide_protection, null, false, bindingComponent);
    }
    public static DialogGuideProtectionBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogGuideProtectionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated dialog_guide_protection layout for this cast to
        // hold.
        return (DialogGuideProtectionBinding)bind(bindingComponent, view, com.brisavio.turbovpn.hotspotshield.R.layout.dialog_guide_protection);
    }

}

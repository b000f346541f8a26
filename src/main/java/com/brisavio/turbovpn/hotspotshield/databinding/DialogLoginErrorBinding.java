/*
 * Describes the binding for the dialog_login_error layout: an OK button and two relative layouts
 * as final fields, plus one bindable click handler whose setter the subclass supplies. The four
 * inflate overloads all reach DataBindingUtil.inflate with that layout id. Where arguments are
 * omitted, they fill in the default component, or a null parent with no attachment. The bind
 * overloads wrap a view already inflated from the same layout. The handler stored here is read by
 * the subclass when a tap arrives, so it can be set or replaced at any time after inflation.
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
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.dialog.LoginErrorDialog;

public abstract class DialogLoginErrorBinding extends ViewDataBinding {
    @NonNull
    public final Button btnOkColor;
    @NonNull
    public final RelativeLayout relMeetting;
    @NonNull
    public final RelativeLayout relTask;
    /**
     * Written only through the subclass's setHandler. Read by getHandler and at click time by the
     * subclass. It may be null, in which case taps do nothing.
     */
    @Bindable
    protected LoginErrorDialog.LoginErrorHandler mHandler;

    /**
     * The views arrive already located, so this class does no lookup. _localFieldCount is
     * forwarded to ViewDataBinding as the number of observable fields the subclass tracks.
     */
    protected DialogLoginErrorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnOkColor
        , RelativeLayout relMeetting
        , RelativeLayout relTask
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOkColor = btnOkColor;
        this.relMeetting = relMeetting;
        this.relTask = relTask;
    }
    /**
     * Implementations store the handler, mark it dirty, notify BR.handler observers and request a
     * rebind.
     */
    public abstract void setHandler(@Nullable LoginErrorDialog.LoginErrorHandler handler);
    @Nullable
    public LoginErrorDialog.LoginErrorHandler getHandler() {
        return mHandler;
    }
    @NonNull
    public static DialogLoginErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLoginErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot go straight to the inflater. With attachToRoot true, the inflated
        // view is added to root.
        return DataBindingUtil.<DialogLoginErrorBinding>inflate(inflater, R.layout.dialog_login_error, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogLoginErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLoginErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view. The
        // root's layout parameters are not resolved against a parent.
        return DataBindingUtil.<DialogLoginErrorBinding>inflate(inflater, R.layout.dialog_login_error, null, false, bindingComponent);
    }
    public static DialogLoginErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogLoginErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if the view was inflated from dialog_login_error.
        return (DialogLoginErrorBinding)bind(bindingComponent, view, R.layout.dialog_login_error);
    }
}

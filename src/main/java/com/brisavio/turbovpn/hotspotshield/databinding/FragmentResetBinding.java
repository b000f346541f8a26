/*
 * Binds the fragment_reset layout through the Android data binding library: its views are exposed
 * as public final fields, and it holds two bindable variables, a ResetFragment.ResetHandler and a
 * User. Every static inflate and bind overload ends in DataBindingUtil with
 * R.layout.fragment_reset. Callers therefore get a concrete subclass chosen by the library for
 * that layout rather than constructing this abstract type. The setters are abstract so the
 * subclass can record what changed and schedule a rebind. The getters just return the stored
 * fields, which stay null until a setter runs.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.modules.resetpass.ResetFragment;
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User;

public abstract class FragmentResetBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtEmailReset;

    @NonNull
    public final ImageView imgDeleEmailSignIn;

    @NonNull
    public final RelativeLayout lnlEmailReset;

    @NonNull
    public final LinearLayout lnlErrorEmailReset;

    @NonNull
    public final RelativeLayout mInputCurrentPassword;

    @NonNull
    public final RelativeLayout rllResetPass;

    @NonNull
    public final LinearLayout tbResetPass;

    @NonNull
    public final TextView tvNoti;

    @NonNull
    public final TextView txtEmailReset;

    @Bindable
    protected ResetFragment.ResetHandler mHandler;

    @Bindable
    protected User mUser;

    /**
     * Receives views the subclass has already looked up, so the fields are fixed from construction
     * on. _localFieldCount is how many observable objects the base class keeps listener slots for.
     */
    protected FragmentResetBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, EditText edtEmailReset, ImageView imgDeleEmailSignIn,
        RelativeLayout lnlEmailReset, LinearLayout lnlErrorEmailReset,
        RelativeLayout mInputCurrentPassword, RelativeLayout rllResetPass,
        LinearLayout tbResetPass, TextView tvNoti, TextView txtEmailReset) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtEmailReset = edtEmailReset;
        this.imgDeleEmailSignIn = imgDeleEmailSignIn;
        this.lnlEmailReset = lnlEmailReset;
        this.lnlErrorEmailReset = lnlErrorEmailReset;
        this.mInputCurrentPassword = mInputCurrentPassword;
        this.rllResetPass = rllResetPass;
        this.tbResetPass = tbResetPass;
        this.tvNoti = tvNoti;
        this.txtEmailReset = txtEmailReset;
    }

    public abstract void setHandler(@Nullable ResetFragment.ResetHandler handler);

    @Nullable
    public ResetFragment.ResetHandler getHandler() {
        // Returns whatever setHandler last stored, or null before the first call.
        return mHandler;
    }

    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        // The User is not copied; callers get the same instance that was bound.
        return mUser;
    }

    @NonNull
    public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The parent and attachToRoot follow LayoutInflater rules: with attachToRoot false, the
        // parent only supplies layout params.
        return DataBindingUtil.<FragmentResetBinding>inflate(inflater, R.layout.fragment_reset, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root view gets no parent layout params, and the caller must add it
        // to a container itself.
        return DataBindingUtil.<FragmentResetBinding>inflate(inflater, R.layout.fragment_reset, null, false, bindingComponent);
    }

    public static FragmentResetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentResetBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from fragment_reset, because the layout id decides
        // which binding class the library builds for it.
        return (FragmentResetBinding)bind(bindingComponent, view, R.layout.fragment_reset);
    }
}

/*
 * Defines the binding type for the sign-in layout. It exposes thirteen of its views as public
 * final fields and holds two bindable variables, a user and a sign-in handler. Their getters
 * return the stored fields, while their setters are abstract and left to a subclass. Every static
 * inflate and bind overload ends in DataBindingUtil or ViewDataBinding with
 * R.layout.fragment_login_sign_in, and the overloads without a component use the default one.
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
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignInFragment;
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User;

public abstract class FragmentLoginSignInBinding extends ViewDataBinding {

    @NonNull
    public final EditText edtEmailSignIn;

    @NonNull
    public final EditText edtPassSignIn;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView imgDeleEmailSignIn;

    @NonNull
    public final ImageView imgDelePassSignIn;

    @NonNull
    public final RelativeLayout rllEdtEmail;

    @NonNull
    public final RelativeLayout rllEdtPass;

    @NonNull
    public final RelativeLayout rllSignInWithGg;

    @NonNull
    public final TextView textAlter;

    @NonNull
    public final TextView textSignGoogle;

    @NonNull
    public final TextView txtEmail;

    @NonNull
    public final TextView txtPass;

    /**
     * The getters return these fields as they stand. Assigning them is left to the subclass's
     * setters.
     */
    @Bindable
    protected User mUser;

    @Bindable
    protected SignInFragment.SignInHandler mHandler;

    /**
     * Receives views a subclass has already found in the inflated layout and stores each in its
     * field. localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    protected FragmentLoginSignInBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , EditText edtEmailSignIn
        , EditText edtPassSignIn
        , LinearLayout footerLayout
        , RelativeLayout headerLayout
        , ImageView imgDeleEmailSignIn
        , ImageView imgDelePassSignIn
        , RelativeLayout rllEdtEmail
        , RelativeLayout rllEdtPass
        , RelativeLayout rllSignInWithGg
        , TextView textAlter
        , TextView textSignGoogle
        , TextView txtEmail
        , TextView txtPass
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.edtEmailSignIn = edtEmailSignIn;
        this.edtPassSignIn = edtPassSignIn;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.imgDeleEmailSignIn = imgDeleEmailSignIn;
        this.imgDelePassSignIn = imgDelePassSignIn;
        this.rllEdtEmail = rllEdtEmail;
        this.rllEdtPass = rllEdtPass;
        this.rllSignInWithGg = rllSignInWithGg;
        this.textAlter = textAlter;
        this.textSignGoogle = textSignGoogle;
        this.txtEmail = txtEmail;
        this.txtPass = txtPass;
    }

    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    public abstract void setHandler(@Nullable SignInFragment.SignInHandler handler);

    @Nullable
    public SignInFragment.SignInHandler getHandler() {
        return mHandler;
    }

    /**
     * Inflates the sign-in layout under root with the default binding component. attachToRoot
     * decides whether the new view is added to root.
     */
    @NonNull
    public static FragmentLoginSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLoginSignInBinding>inflate(inflater, R.layout.fragment_login_sign_in, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the returned binding's root view is not
     * attached to any view group.
     */
    @NonNull
    public static FragmentLoginSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLoginSignInBinding>inflate(inflater, R.layout.fragment_login_sign_in, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static FragmentLoginSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to ViewDataBinding's static bind with this layout id and casts the result to this
     * type.
     */
    public static FragmentLoginSignInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLoginSignInBinding)bind(bindingComponent, view, R.layout.fragment_login_sign_in);
    }
}

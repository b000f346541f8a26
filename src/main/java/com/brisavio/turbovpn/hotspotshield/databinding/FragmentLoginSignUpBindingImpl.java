/*
 * Binds the sign-up screen's views to a User and a SignUpHandler, on the same dirty-bit scheme as
 * the sign-in binding. Setters and changes to the User's email and password observable fields
 * raise bits. executeBindings consumes those bits to fill the email and password edit texts and,
 * on a full invalidation, attaches four click listeners. _internalCallbackOnClick forwards each
 * click to the handler only while one is set.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

/**
 * Implements the callback Listener so that each of the four click wrappers routes back into this
 * instance's _internalCallbackOnClick.
 */
public class FragmentLoginSignUpBindingImpl extends FragmentLoginSignUpBinding implements com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to slots 7 to 13. Slots 0 to 6 hold the root and the views that the
     * bindings act on, including rllSignUp at 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lnl_error_email, 7);
        sViewsWithIds.put(R.id.txt_error_email_sign_up, 8);
        sViewsWithIds.put(R.id.lnl_error_pass, 9);
        sViewsWithIds.put(R.id.txt_valid_pass, 10);
        sViewsWithIds.put(R.id.lnl_error_confirm, 11);
        sViewsWithIds.put(R.id.edt_cf_pass_sign_up, 12);
        // mImgSignUp at slot 13 is the highest slot, which is why the public constructor sizes the
        // array at 14.
        sViewsWithIds.put(R.id.mImgSignUp, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Wrapper number 1, attached to imgDelEmailSigUp.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Wrapper number 4, attached to rllSignUp.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Wrapper number 3, attached to imgDelCfPassSigUp.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // General
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 14-slot array from the root's view tree, placing id-only views by
     * sViewsWithIds.
     */
    public FragmentLoginSignUpBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLoginSignUpBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed fields: slot 0 is user.email and slot 1 is user.password.
        // edtCfPassSignUp comes from id-only slot 12, so no expression sets its text, unlike the
        // email and password edits at slots 1 and 3.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the layout tag on each view that has a binding expression once mapping is done.
        this.edtEmailSignUp.setTag(null);
        this.edtPassSignUp.setTag(null);
        this.imgDelCfPassSigUp.setTag(null);
        this.imgDelEmailSigUp.setTag(null);
        this.imgDelPassSigUp.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rllSignUp.setTag(null);
        // Associates this binding with the root view so it can be found from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 2);
        // The number matches a case in _internalCallbackOnClick: 1 clear email, 2 clear password,
        // 3 clear confirmation, 4 sign up.
        mCallback1 = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 3);
        // Runs after every field is assigned, so the first executeBindings sees all views and
        // wrappers. It swaps the initial -1 flags for 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so assigning it alone
                // reruns every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The handler bit 0x4 also counts as pending, even though no branch tests it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing.
        if (BR.handler == variableId) {
            setHandler((com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignUpFragment.SignUpHandler) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignUpFragment.SignUpHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No executeBindings mask includes 0x4, so a new handler updates no view. Clicks read
            // mHandler afresh each time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User User) {
        this.mUser = User;
        synchronized(this) {
            // 0x8 falls inside both the 0x19 and 0x1a masks, so a new user refreshes and
            // re-registers both fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserEmail(android.databinding.ObservableField<java.lang.String> UserEmail, int fieldId) {
        // Only fieldId BR._all, the whole value replaced, marks the field dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserPassword(android.databinding.ObservableField<java.lang.String> UserPassword, int fieldId) {
        // Like the email field, but it sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a change that arrives mid-update
            // set a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userEmailGet = null;
        com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignUpFragment.SignUpHandler handler = mHandler;
        com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User user = mUser;
        java.lang.String userPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> userEmail = null;
        android.databinding.ObservableField<java.lang.String> userPassword = null;

        // 0x1b combines full, user, password and email bits. A handler-only change (0x4) reads
        // nothing.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: a new user gives flags 0x8. Then 0x8 & 0x19 and 0x8 & 0x1a are both
            // non-zero, so email and password are both re-read and both edit texts rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (user != null) {
                        // read user.email
                        userEmail = user.getEmail();
                    }
                    // Runs even for a null field, so slot 0 always tracks the current user's email
                    // field.
                    updateRegistration(0, userEmail);


                    // With a null user or field, userEmailGet stays null and the edit text is
                    // given null.
                    if (userEmail != null) {
                        // read user.email.get()
                        userEmailGet = userEmail.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (user != null) {
                        // read user.password
                        userPassword = user.getPassword();
                    }
                    updateRegistration(1, userPassword);


                    if (userPassword != null) {
                        // read user.password.get()
                        userPasswordGet = userPassword.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmailSignUp, userEmailGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edtPassSignUp, userPasswordGet);
        }
        // Listeners are attached only when bit 0x10 is set, which only invalidateAll does.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imgDelCfPassSigUp.setOnClickListener(mCallback3);
            this.imgDelEmailSigUp.setOnClickListener(mCallback1);
            this.imgDelPassSigUp.setOnClickListener(mCallback2);
            this.rllSignUp.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case checks for a null handler first, and mUser is passed on even when it is null.
        switch(sourceId) {
            case 1: {
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignUpFragment.SignUpHandler handler = mHandler;
                // user
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User user = mUser;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.clearEmail(user);
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignUpFragment.SignUpHandler handler = mHandler;
                // user
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User user = mUser;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.clearPass(user);
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignUpFragment.SignUpHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    // Unlike the other cases, this one passes no user.
                    handler.clearConfirm();
                }
                break;
            }
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // user
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User user = mUser;
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignUpFragment.SignUpHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.signUp(user);
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): user.email
        flag 1 (0x2L): user.password
        flag 2 (0x4L): handler
        flag 3 (0x8L): user
        flag 4 (0x10L): null
    flag mapping end*/
}

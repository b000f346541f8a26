/*
 * Binds the sign-in screen's views to a User and a SignInHandler. setUser and setHandler store
 * their values and raise bits in mDirtyFlags, and changes to the User's email and password
 * observable fields raise their own bits through onFieldChange. executeBindings takes and clears
 * those bits under the lock, copies the email and password strings into the two edit texts, and
 * attaches the five click listeners on a full invalidation. Clicks arrive in
 * _internalCallbackOnClick, which reads mHandler and mUser at click time and forwards to the
 * matching handler method.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

/**
 * Implements the callback Listener so that each of the five click wrappers created in the
 * constructor routes back into this instance's _internalCallbackOnClick.
 */
public class FragmentLoginSignInBindingImpl extends FragmentLoginSignInBinding implements com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to slots 8 to 15 of the bindings array. Slots 0 to 7 hold the root and
     * the views that the bindings act on.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerLayout, 8);
        sViewsWithIds.put(R.id.text_sign_google, 9);
        sViewsWithIds.put(R.id.text_alter, 10);
        sViewsWithIds.put(R.id.txt_email, 11);
        sViewsWithIds.put(R.id.rll_edt_email, 12);
        sViewsWithIds.put(R.id.txt_pass, 13);
        sViewsWithIds.put(R.id.rll_edt_pass, 14);
        // footerLayout at slot 15 is the highest slot, which is why the public constructor sizes
        // the array at 16.
        sViewsWithIds.put(R.id.footerLayout, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Slot 6 has no field in the base class and is kept here only to attach the click that runs
     * handler.signIn.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    /**
     * Slot 7 is kept here to attach the click that runs handler.forgotPass.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Wrapper number 4, attached to mboundView6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Wrapper number 3, attached to imgDelePassSignIn.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Wrapper number 2, attached to imgDeleEmailSignIn.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Wrapper number 1, attached to rllSignInWithGg.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // General
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and fills a 16-slot array, placing id-only views by
     * sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public FragmentLoginSignInBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLoginSignInBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 is user.email and slot 1 is
        // user.password, as handled in onFieldChange. The view arguments follow the base
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the layout tag on each view that has a binding expression, leaving those tags
        // free once mapping is done.
        this.edtEmailSignIn.setTag(null);
        this.edtPassSignIn.setTag(null);
        this.imgDeleEmailSignIn.setTag(null);
        this.imgDelePassSignIn.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rllSignInWithGg.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback9 = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 5);
        // The second argument is the number _internalCallbackOnClick switches on: 1 Google
        // sign-in, 2 clear email, 3 clear password, 4 sign in, 5 forgot password.
        mCallback8 = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view and listener field is assigned, so the first executeBindings
        // finds them set. It replaces the initial -1 flags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone is enough because every mask tested in
                // executeBindings includes it, so every branch reruns.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the handler bit 0x4, which executeBindings
            // never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than handler or user and leaves both fields untouched.
        if (BR.handler == variableId) {
            setHandler((com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignInFragment.SignInHandler) variable);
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
    public void setHandler(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignInFragment.SignInHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 is in none of the executeBindings masks, so a new handler updates no view.
            // Clicks still see it because each case reads mHandler when it fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x8 is in both the 0x19 and 0x1a masks, so a new user re-reads and re-registers
            // both its email and password fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUserEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserEmail(android.databinding.ObservableField<java.lang.String> UserEmail, int fieldId) {
        // Only fieldId BR._all is acted on. That is the id sent when the ObservableField value is
        // replaced with set().
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserPassword(android.databinding.ObservableField<java.lang.String> UserPassword, int fieldId) {
        // Same rule as the email field, but it sets bit 0x2.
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
        // Copying and clearing under one lock means a change that arrives while views are being
        // updated lands in the fresh mask and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userEmailGet = null;
        com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignInFragment.SignInHandler handler = mHandler;
        com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User user = mUser;
        java.lang.String userPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> userEmail = null;
        android.databinding.ObservableField<java.lang.String> userPassword = null;

        // 0x1b is 0x10|0x8|0x2|0x1: a full invalidation, a new user or either field change needs a
        // fresh read. A handler change alone (0x4) skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: user.getEmail().set(...) leaves flags at 0x1. Then 0x1 & 0x19 = 0x1
            // re-reads the email, while 0x1 & 0x1a = 0 leaves the password untouched.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (user != null) {
                        // read user.email
                        userEmail = user.getEmail();
                    }
                    // This runs even when userEmail is null, so slot 0 always tracks the current
                    // user's field. Later set() calls on that field come back as onFieldChange(0,
                    // ...).
                    updateRegistration(0, userEmail);


                    // A null user or a null email field leaves userEmailGet null, and that null is
                    // what the edit text receives.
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

            // Uses the same 0x19 mask as the read, so the text is written only when userEmailGet
            // was just recomputed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmailSignIn, userEmailGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edtPassSignIn, userPasswordGet);
        }
        // Only invalidateAll sets 0x10, so listeners are attached on the first bind and on later
        // full invalidations, never on user or field changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imgDeleEmailSignIn.setOnClickListener(mCallback6);
            this.imgDelePassSignIn.setOnClickListener(mCallback7);
            this.mboundView6.setOnClickListener(mCallback8);
            this.mboundView7.setOnClickListener(mCallback9);
            this.rllSignInWithGg.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case takes one copy of mHandler, and of mUser where needed, and does nothing when
        // no handler is set. mUser may be null and is passed on as it is.
        switch(sourceId) {
            case 1: {
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignInFragment.SignInHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.signInWithGoogle();
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignInFragment.SignInHandler handler = mHandler;
                // user
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User user = mUser;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.clearEmail(user);
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignInFragment.SignInHandler handler = mHandler;
                // user
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User user = mUser;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.clearPass(user);
                }
                break;
            }
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignInFragment.SignInHandler handler = mHandler;
                // user
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User user = mUser;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.signIn(user);
                }
                break;
            }
            case 5: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // user
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User user = mUser;
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignInFragment.SignInHandler handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.forgotPass(user);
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

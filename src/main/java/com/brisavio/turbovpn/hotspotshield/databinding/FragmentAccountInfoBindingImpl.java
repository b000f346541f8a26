/*
 * Shows the signed-in account's email and sends taps on four views to the handler. Three dirty
 * bits track pending work: 0x1 for the handler, 0x2 for the account, and 0x4 for a full
 * invalidate. executeBindings recomputes and sets the email when 0x2 or 0x4 is set, and attaches
 * the four click listeners only on 0x4. Each listener carries its own source id and calls
 * _internalCallbackOnClick, which switches on that id. The matching handler method is called only
 * if mHandler is not null at tap time.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

public class FragmentAccountInfoBindingImpl extends FragmentAccountInfoBinding implements com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and slots 1 to 5 hold the views with click or text bindings. These
        // eleven id-only views take slots 6 to 16, which makes the 17 slots requested in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_account_free, 6);
        sViewsWithIds.put(R.id.mFreeAccount, 7);
        sViewsWithIds.put(R.id.mImgEarthFree, 8);
        sViewsWithIds.put(R.id.mTrailAccount, 9);
        sViewsWithIds.put(R.id.mImgEarthTrail, 10);
        sViewsWithIds.put(R.id.mPremiumAccount, 11);
        sViewsWithIds.put(R.id.mImgEarthPremium, 12);
        sViewsWithIds.put(R.id.mTextDevice, 13);
        sViewsWithIds.put(R.id.numberDevice, 14);
        sViewsWithIds.put(R.id.mRecyclerDevice, 15);
        // The view with id h1 fills slot 16, which the constructor passes as btnRate.
        sViewsWithIds.put(R.id.h1, 16);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mLogOutListener;
    /**
     * Source id 4, attached to mLayoutUpgrade.
     */
    @Nullable
    private final android.view.View.OnClickListener mBecomeVipListener;
    /**
     * Source id 1, attached to mImgBack.
     */
    @Nullable
    private final android.view.View.OnClickListener mBackListener;
    /**
     * Source id 2, attached to mImgLocked.
     */
    @Nullable
    private final android.view.View.OnClickListener mChangePasswordListener;

    public FragmentAccountInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAccountInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is mImgBack, 2 mImgLocked, 3 mImgExit, 4 mTextEmail and 5 mLayoutUpgrade. The
        // rest follow the id table above.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.mImgBack.setTag(null);
        this.mImgExit.setTag(null);
        this.mImgLocked.setTag(null);
        this.mLayoutUpgrade.setTag(null);
        this.mTextEmail.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mLogOutListener = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 3);
        mBecomeVipListener = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 4);
        mBackListener = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 1);
        mChangePasswordListener = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts with every bit set. This narrows it to 0x4, so the first rebind both
        // attaches listeners and sets the email.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which falls inside both masks tested in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Two ids are accepted. Any other id returns false and nothing is stored.
        if (BR.handler == variableId) {
            setHandler((com.brisavio.turbovpn.hotspotshield.ui.modules.account.AccountInfoFragment.HandlerAccount) variable);
        }
        else if (BR.accountSignIn == variableId) {
            setAccountSignIn((com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.account.AccountInfoFragment.HandlerAccount Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 lies outside masks 0x6 and 0x4, so a handler change alone updates no view.
            // Taps pick up the new handler directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setAccountSignIn(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn AccountSignIn) {
        this.mAccountSignIn = AccountSignIn;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x6, so the email is read again on the next rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.accountSignIn);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brisavio.turbovpn.hotspotshield.ui.modules.account.AccountInfoFragment.HandlerAccount handler = mHandler;
        java.lang.String accountSignInEmail = null;
        com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn accountSignIn = mAccountSignIn;

        // Example: after setAccountSignIn the flags are 0x2. Then 0x2 & 0x6 is 0x2, so the email
        // is read, while 0x2 & 0x4 is 0, so the listeners are skipped. With a null account,
        // accountSignInEmail stays null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (accountSignIn != null) {
                    // read accountSignIn.email
                    accountSignInEmail = accountSignIn.getEmail();
                }
        }
        // Listeners depend on no variable, so they are attached only on a full invalidate,
        // normally once after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mImgBack.setOnClickListener(mBackListener);
            this.mImgExit.setOnClickListener(mLogOutListener);
            this.mImgLocked.setOnClickListener(mChangePasswordListener);
            this.mLayoutUpgrade.setOnClickListener(mBecomeVipListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Guarded by the same mask as the read above, so the text is written only when the
            // email was just recomputed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTextEmail, accountSignInEmail);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Each case reads mHandler once into a local, so its null check and call use the same
            // reference. An id outside 1 to 4 falls through the switch and does nothing.
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.account.AccountInfoFragment.HandlerAccount handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Reached from a tap on mImgBack.
                    handler.onBack();
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.account.AccountInfoFragment.HandlerAccount handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Reached from a tap on mImgLocked.
                    handler.changePassword();
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.account.AccountInfoFragment.HandlerAccount handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Reached from a tap on mImgExit.
                    handler.logOut();
                }
                break;
            }
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.brisavio.turbovpn.hotspotshield.ui.modules.account.AccountInfoFragment.HandlerAccount handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Reached from a tap on mLayoutUpgrade.
                    handler.becomeVip();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): accountSignIn
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Implements the fragment_reset binding: three clickable views forward taps to a
 * ResetFragment.ResetHandler, and the User's observable email is shown in the email EditText.
 * Shared state is the mDirtyFlags bitmask. Setters and the email change callback set bits under
 * the object's lock and request a rebind, and executeBindings later takes and clears the bits and
 * updates only the views they cover. Click listeners are attached once, on the pass after
 * invalidateAll, and read mHandler and mUser only when a click happens, so later setter calls need
 * no re-attaching. A listener on the current email field sits in local slot 0 and is moved
 * whenever the user changes.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener;
import com.brisavio.turbovpn.hotspotshield.ui.modules.resetpass.ResetFragment;
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User;
import com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView;

public class FragmentResetBindingImpl extends FragmentResetBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_reset_pass, 5);
        sViewsWithIds.put(R.id.mInputCurrentPassword, 6);
        sViewsWithIds.put(R.id.txt_email_reset, 7);
        sViewsWithIds.put(R.id.lnl_email_reset, 8);
        sViewsWithIds.put(R.id.lnl_error_email_reset, 9);
        sViewsWithIds.put(R.id.tvNoti, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final AnimClickView mboundView1;
    /**
     * Source ids given below: mCallback13 is 1 (back), mCallback14 is 2 (clear email), mCallback15
     * is 3 (reset password).
     */
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;

    public FragmentResetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 11 slots, indexes 0 through
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, used for user.email.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            );
        // The binding tags were only needed for lookup, so they are cleared once the views are
        // mapped.
        this.edtEmailReset.setTag(null);
        this.imgDeleEmailSignIn.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AnimClickView) bindings[1];
        this.mboundView1.setTag(null);
        this.rllResetPass.setTag(null);
        // Tags the root with this binding so the library can find it again from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits, which loses nothing: 0x8 lies in both
                // masks executeBindings tests, so the email and the listeners are all refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a setter or an email change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was not taken.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((ResetFragment.ResetHandler) variable);
        }
        else if (BR.user == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable ResetFragment.ResetHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is in neither mask executeBindings tests, so a new handler changes no view
            // state; clicks pick it up by reading mHandler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x4 is inside mask 0xd, so a new user makes the next pass re-read its email and
            // move the email listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered with user.email in executeBindings; no other slot
                // exists.
                return onChangeUserEmail((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserEmail(ObservableField<String> UserEmail, int fieldId) {
        // Field id BR._all means the whole value changed, as ObservableField.set reports. Returning true
        // makes the caller schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a change arriving during this pass sets
            // bits again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userEmailGet = null;
        ResetFragment.ResetHandler handler = mHandler;
        User user = mUser;
        ObservableField<String> userEmail = null;

        // 0xd is 0x1 | 0x4 | 0x8: email changed, user replaced or full invalidate. For example,
        // setUser alone gives 0x4 & 0xd = 4, so the email is read; setHandler alone gives 0x2 &
        // 0xd = 0, so this block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (user != null) {
                    // read user.email
                    userEmail = user.getEmail();
                }
                // Runs even when user is null, so a null field drops the listener on the previous
                // user's email and no stale updates arrive.
                updateRegistration(0, userEmail);


                if (userEmail != null) {
                    // read user.email.get()
                    userEmailGet = userEmail.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // userEmailGet stays null when either the user or its email field is null, which
            // leaves the field empty.
            TextViewBindingAdapter.setText(this.edtEmailReset, userEmailGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the invalidate pass sets these, because the listeners hold no handler or user
            // of their own.
            this.imgDeleEmailSignIn.setOnClickListener(mCallback14);
            this.mboundView1.setOnClickListener(mCallback13);
            this.rllResetPass.setOnClickListener(mCallback15);
        }
    }
    /**
     * Called by the OnClickListener wrappers with the source id each was built with.
     */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ResetFragment.ResetHandler handler = null;
                handler = mHandler;
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                // A click before any handler is set is silently ignored.
                if (handlerJavaLangObjectNull) {
                    handler.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean handlerJavaLangObjectNull = false;
                ResetFragment.ResetHandler handler = this.mHandler;
                // The user is read at click time and may be null; it is passed to the handler
                // unchecked.
                User user = this.mUser;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onClearEmail(user);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ResetFragment.ResetHandler handler = null;
                User user = this.mUser;
                handler = mHandler;
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                // The handler gets the bound User, whose email field the EditText shows.
                handler.onResetPassword(user);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user.email
        flag 1 (0x2L): handler
        flag 2 (0x4L): user
        flag 3 (0x8L): -1
    flag mapping end*/
}

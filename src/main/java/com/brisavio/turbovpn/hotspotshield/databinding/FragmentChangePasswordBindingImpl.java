/*
 * Binds the change-password layout to a ChangePassHandler and a User. The constructor collects 31
 * views, creates six click listeners and marks everything dirty, and executeBindings then applies
 * only the parts whose dirty bits are set. setHandler, setUser and a change to the user's
 * observable password each set their own bit in mDirtyFlags and request a rebind. Each
 * executeBindings pass reads and zeroes the flags under the lock, re-reads user.password,
 * registers it as observable slot 0 and copies its value into the current and new password fields.
 * Clicks go through _internalCallbackOnClick, which picks the handler method by the listener's
 * source id and reads mHandler and mUser at click time.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener;
import com.brisavio.turbovpn.hotspotshield.ui.modules.changepass.ChangePasswordFragment;
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.User;
import com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView;

/**
 * Implements OnClickListener.Listener so each of the six OnClickListener instances can route a
 * click back here with its own source id.
 */
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to their slots in the bindings array passed to the private constructor.
        // Slots 9 to 30 come from here, while slot 0 and slots 1 to 8 are the views located
        // through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_change_password, 9);
        sViewsWithIds.put(R.id.mCurrentPassword, 10);
        sViewsWithIds.put(R.id.mInputCurrentPassword, 11);
        sViewsWithIds.put(R.id.text_current_password, 12);
        sViewsWithIds.put(R.id.layoutEditText, 13);
        sViewsWithIds.put(R.id.lnl_error_current_pass, 14);
        sViewsWithIds.put(R.id.text_alter, 15);
        sViewsWithIds.put(R.id.mNewPassword, 16);
        sViewsWithIds.put(R.id.mInputNewPassword, 17);
        sViewsWithIds.put(R.id.text_new_password, 18);
        sViewsWithIds.put(R.id.errorNewPass, 19);
        sViewsWithIds.put(R.id.abc, 20);
        sViewsWithIds.put(2131296736, 21);
        sViewsWithIds.put(R.id.textError, 22);
        sViewsWithIds.put(R.id.layoutEditTextNewPassword, 23);
        sViewsWithIds.put(R.id.mInputConfirmPassword, 24);
        sViewsWithIds.put(R.id.text_confirm_password, 25);
        sViewsWithIds.put(2131296452, 26);
        sViewsWithIds.put(2131296741, 27);
        sViewsWithIds.put(R.id.layoutEditTextConfirmPassword, 28);
        sViewsWithIds.put(R.id.mEditChangeConfirmPassword, 29);
        sViewsWithIds.put(R.id.loadingChangePassword, 30);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback18;

    public FragmentChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array: the root at slot 0 plus slots 1 to 30, matching
        // the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding may register, and only
        // user.password uses it, in slot 0. The casts hand each slot to the parent constructor in
        // its parameter order.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[19]
            , (AnimClickView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[26]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[28]
            , (RelativeLayout) bindings[23]
            , (LinearLayout) bindings[14]
            , (ProgressBar) bindings[30]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (EditText) bindings[29]
            , (EditText) bindings[2]
            , (EditText) bindings[5]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[17]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[21]
            , (TextView) bindings[25]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[27]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[9]
            );
        // These are the views located through tags; their tags are cleared once they are held in
        // fields.
        this.imgBackFrChangePass.setTag(null);
        this.imgDeleteNewPass.setTag(null);
        this.imgDeleteconfirmPass.setTag(null);
        this.imgeDeleteChangePass.setTag(null);
        this.mButtonNext.setTag(null);
        this.mButtonSave.setTag(null);
        this.mEditChangeCurrentPassword.setTag(null);
        this.mEditChangeNewPassword.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on that view can return it.
        this.setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 1 back, 2
        // clear current, 3 next, 4 delete new, 5 delete confirm, 6 save. The field suffix does not
        // match the id, so mCallback19 has id 4.
        mCallback19 = new OnClickListener(this, 4);
        mCallback17 = new OnClickListener(this, 2);
        mCallback21 = new OnClickListener(this, 6);
        mCallback20 = new OnClickListener(this, 5);
        mCallback18 = new OnClickListener(this, 3);
        // Sets the full-invalidation bit so the first executeBindings pass wires the listeners and
        // fills the password text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is enough. executeBindings tests 0xd
                // for the text and 0x8 for the listeners, so both blocks run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the handler bit 0x2, for which
            // executeBindings changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than handler and user, so a caller learns that
        // the layout has no such variable.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((ChangePasswordFragment.ChangePassHandler) variable);
        }
        else if (BR.user == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ChangePasswordFragment.ChangePassHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is outside both masks in executeBindings, so a new handler changes no view.
            // Clicks still reach it because each callback reads mHandler at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x4 is inside mask 0xd, so the next pass re-reads user.password, moves the
            // observer to the new user's field and rewrites both password fields. With a null
            // user, both fields get null text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered, through updateRegistration(0, userPassword) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeUserPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserPassword(ObservableField<String> UserPassword, int fieldId) {
        // fieldId BR._all is the whole-object change an ObservableField reports on set(). Any other
        // property id does not dirty the binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is inside 0xd, so a set() on the password re-runs the text update
                    // without touching the listeners.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangePasswordFragment.ChangePassHandler handler = mHandler;
        User user = mUser;
        ObservableField<String> userPassword = null;
        String userPasswordGet = null;

        // 0xd covers bits 0x1, 0x4 and 0x8: a password change, a new user, or invalidateAll. For
        // example, after setUser alone dirtyFlags is 0x4, and 0x4 & 0xd = 0x4, so this block and
        // the setText block run while the listener block, which tests 0x8, is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
                if (user != null) {
                    // read user.password
                    userPassword = user.getPassword();
                }
                // Called even when userPassword is null, so that the observer on an earlier user's
                // password is dropped and that field's changes stop dirtying this binding.
                updateRegistration(0, userPassword);

                if (userPassword != null) {
                    // read user.password.get()
                    userPasswordGet = userPassword.get();
                }
        }
        // The listeners never change after construction, so they are set only on a full
        // invalidation pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imgBackFrChangePass.setOnClickListener(mCallback16);
            this.imgDeleteNewPass.setOnClickListener(mCallback19);
            this.imgDeleteconfirmPass.setOnClickListener(mCallback20);
            this.imgeDeleteChangePass.setOnClickListener(mCallback17);
            this.mButtonNext.setOnClickListener(mCallback18);
            this.mButtonSave.setOnClickListener(mCallback21);
        }
        // Uses the value read above, which stays null when the user or its password is null.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mEditChangeCurrentPassword, userPasswordGet);
            TextViewBindingAdapter.setText(this.mEditChangeNewPassword, userPasswordGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // An unknown source id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                ChangePasswordFragment.ChangePassHandler handler = mHandler;
                // If no handler is set, the click does nothing.
                if (handler != null) {
                    handler.onBack();
                }
                break;
            }
            case 2: {
                ChangePasswordFragment.ChangePassHandler handler = mHandler;
                User user = mUser;
                // user may be null and is passed on unchecked.
                if (handler != null) {
                    handler.onClearCurrent(user);
                }
                break;
            }
            case 3: {
                ChangePasswordFragment.ChangePassHandler handler = mHandler;
                User user = mUser;
                if (handler != null) {
                    handler.onNextChange(user);
                }
                break;
            }
            case 4: {
                ChangePasswordFragment.ChangePassHandler handler = mHandler;
                User user = mUser;
                if (handler != null) {
                    handler.onClearCurrent(user);
                }
                break;
            }
            case 5: {
                ChangePasswordFragment.ChangePassHandler handler = mHandler;
                if (handler != null) {
                    // This case passes no user, unlike the other clear actions.
                    handler.onClearCfrPass();
                }
                break;
            }
            case 6: {
                ChangePasswordFragment.ChangePassHandler handler = mHandler;
                User user = mUser;
                if (handler != null) {
                    handler.onSaveNewPass(user);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user.password
        flag 1 (0x2L): handler
        flag 2 (0x4L): user
        flag 3 (0x8L): null
    flag mapping end*/
}

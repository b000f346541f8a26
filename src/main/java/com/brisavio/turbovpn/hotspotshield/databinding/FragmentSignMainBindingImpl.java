/*
 * Connects the fragment_sign_main layout to a SignMainFragment.SignMainHandler, whose onClick
 * receives taps on ivCloseSignIn. No other view is bound to data. mDirtyFlags uses two bits: 0x1
 * for a new handler and 0x2 for a full refresh. setHandler or invalidateAll sets a bit and
 * requests a rebind. executeBindings then takes and clears the bits under a lock and installs a
 * listener wrapping the current handler, or removes the listener when the handler is null.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.brisavio.turbovpn.hotspotshield.BR;

public class FragmentSignMainBindingImpl extends FragmentSignMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a pass is pending even before the constructor's invalidateAll
     * narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 are found by id; slot 0 is the root and slot 1 is ivCloseSignIn, found by
        // its tag, giving the 10 slots asked of mapBindings.
        sViewsWithIds.put(com.brisavio.turbovpn.hotspotshield.R.id.mViewPager, 2);
        sViewsWithIds.put(com.brisavio.turbovpn.hotspotshield.R.id.mLayoutSignIn, 3);
        sViewsWithIds.put(com.brisavio.turbovpn.hotspotshield.R.id.vetinhxanh, 4);
        sViewsWithIds.put(com.brisavio.turbovpn.hotspotshield.R.id.mLayoutSignUp, 5);
        sViewsWithIds.put(com.brisavio.turbovpn.hotspotshield.R.id.vetinh_signup_1, 6);
        sViewsWithIds.put(com.brisavio.turbovpn.hotspotshield.R.id.imgSaohoa, 7);
        sViewsWithIds.put(com.brisavio.turbovpn.hotspotshield.R.id.toolbar, 8);
        sViewsWithIds.put(com.brisavio.turbovpn.hotspotshield.R.id.mTabLayout, 9);
    }
    public FragmentSignMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSignMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields: no LiveData or observable is registered, so onFieldChange never
        // has a change to report.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[7]
            , (com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.design.widget.TabLayout) bindings[9]
            , (android.support.v4.view.ViewPager) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        // Only ivCloseSignIn and the root carry binding tags that need clearing.
        this.ivCloseSignIn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask in executeBindings, so a full refresh rewires
                // the close listener just as a handler change does.
                mDirtyFlags = 0x2L;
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
        if (BR.handler == variableId) {
            setHandler((com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignMainFragment.SignMainHandler) variable);
        }
        else {
            // Any id other than handler is rejected, so the caller learns the variable is not part
            // of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignMainFragment.SignMainHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and resetting under the lock keeps a setHandler call made during this pass
            // from being lost; it sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignMainFragment.SignMainHandler handler = mHandler;
        android.view.View.OnClickListener handlerOnClickAndroidViewViewOnClickListener = null;

        // Example: setHandler(null) sets 0x1, the null check leaves the local null, and the block
        // below calls setOnClickListener(null), removing the earlier listener.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handler != null) {
                    // read handler::onClick
                    handlerOnClickAndroidViewViewOnClickListener = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Same mask as above: the listener is computed first, then applied to the view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivCloseSignIn.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are forwarded to, swapped on each rebind through setValue.
         */
        private com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignMainFragment.SignMainHandler value;
        /**
         * Returns null for a null handler so the view gets no listener instead of one with nothing
         * to call.
         */
        public OnClickListenerImpl setValue(com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignMainFragment.SignMainHandler value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
// flag mapping
//   flag 0 (0x1L): handler
//   flag 1 (0x2L): null

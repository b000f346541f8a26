/*
 * Binds the DNS-leak-test layout to a DNSHandler. The constructor takes the root and a back
 * AnimClickView from the tagged slots and the toolbar and WebView from the id-mapped ones, then
 * creates one click listener with source id 1 and invalidates. The first executeBindings pass
 * attaches that listener to the back view, and later handler changes only set bit 0x1, which
 * changes no view. A click reads mHandler at that moment and calls onClickBack when it is not
 * null.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

/**
 * Implements Listener so the OnClickListener created with id 1 routes back-view clicks to
 * _internalCallbackOnClick.
 */
public class FragmentDnsLeakTestBindingImpl extends FragmentDnsLeakTestBinding implements com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 and 3 come from ids, while slots 0 and 1, the root LinearLayout and the
        // AnimClickView, are the tagged views, giving a bindings array of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tbDnsLeakTest, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public FragmentDnsLeakTestBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDnsLeakTestBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView) bindings[1];
        // Both tagged views have their tags cleared once they are held in fields.
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback11 = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that executeBindings tests, so the first pass attaches the
                // listener.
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
            setHandler((com.brisavio.turbovpn.hotspotshield.ui.modules.dnstest.DnsLeakTestFragment.DNSHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.dnstest.DnsLeakTestFragment.DNSHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 triggers a rebind, but executeBindings acts only on 0x2, so the listener is
            // not re-set. The new handler is still reached because the callback reads mHandler on
            // each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brisavio.turbovpn.hotspotshield.ui.modules.dnstest.DnsLeakTestFragment.DNSHandler handler = mHandler;
        // For example, after construction dirtyFlags is 0x2 and the listener is attached. After a
        // later setHandler it is 0x1, and 0x1 & 0x2 = 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback11);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable slots are passed to the parent, so no field change is ever tracked.
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.brisavio.turbovpn.hotspotshield.ui.modules.dnstest.DnsLeakTestFragment.DNSHandler handler = mHandler;
        boolean handlerJavaLangObjectNull = false;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler set, the back click does nothing.
        if (handlerJavaLangObjectNull) {
            handler.onClickBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}

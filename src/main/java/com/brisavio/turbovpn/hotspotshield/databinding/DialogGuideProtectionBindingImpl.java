/*
 * Concrete binding for the guide-protection dialog, made of a LinearLayout root and a TextView;
 * neither view has an id. The constructor builds one click listener with source id 1, which calls
 * back into _internalCallbackOnClick. executeBindings attaches that listener to the TextView only
 * on a full rebind (bit 0x2). setHandler sets bit 0x1 and requests a rebind, but because the
 * callback reads mHandler at click time, a new handler takes effect without re-attaching the
 * listener.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;

public class DialogGuideProtectionBindingImpl extends DialogGuideProtectionBinding implements com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Without ids, the views are found by their binding tags: slot 0 is the root and slot 1 is
        // the TextView.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public DialogGuideProtectionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogGuideProtectionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Ties this binding to the root before the first rebind is requested.
        setRootTag(root);
        // listeners
        mCallback10 = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind flag, kept separate from the handler bit 0x1.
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
        // Only the handler variable is accepted; any other id returns false.
        if (BR.handler == variableId) {
            // A non-null value of the wrong type throws ClassCastException here.
            setHandler((com.brisavio.turbovpn.hotspotshield.ui.dialog.GuideProtectionDialog.GuideProtectionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.brisavio.turbovpn.hotspotshield.ui.dialog.GuideProtectionDialog.GuideProtectionHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed, though executeBindings only tests bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Informs property observers, then schedules executeBindings.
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
        com.brisavio.turbovpn.hotspotshield.ui.dialog.GuideProtectionDialog.GuideProtectionHandler handler = mHandler;
        // For example, the constructor leaves the flags at 0x2, so the listener is set on the
        // first bind; a later setHandler gives 0x1, and 0x1 & 0x2 == 0, so the listener is left as
        // it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.brisavio.turbovpn.hotspotshield.ui.dialog.GuideProtectionDialog.GuideProtectionHandler handler = mHandler;

        // The handler is copied into a local before the test; a click with no handler set does
        // nothing, and sourceId is not checked because only one callback exists.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Handler
        flag 1 (0x2L): null
    flag mapping end*/
}

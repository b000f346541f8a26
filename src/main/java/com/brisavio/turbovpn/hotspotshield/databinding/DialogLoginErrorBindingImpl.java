/*
 * Sends a tap on the login error dialog's OK button to the handler's onClickTryAgain. Two dirty
 * bits drive rebinds: 0x1 marks a new handler, and 0x2 is set by invalidateAll. executeBindings
 * attaches the button listener only when 0x2 is set. The listener looks up mHandler at tap time,
 * so a handler change needs no view work. The listener object carries source id 1 and calls back
 * into _internalCallbackOnClick.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

public class DialogLoginErrorBindingImpl extends DialogLoginErrorBinding implements com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slot 1 the button. These two ids take slots 2 and 3, giving the
        // four slots requested from mapBindings.
        sViewsWithIds.put(R.id.rel_task, 2);
        sViewsWithIds.put(R.id.rel_meetting, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mTryAgainListener;

    public DialogLoginErrorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogLoginErrorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rel_meetting from slot 3 and rel_task from slot 2 are passed in the base class's
        // parameter order, button first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.btnOkColor.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mTryAgainListener = new com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit that makes executeBindings attach the click listener.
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
        // Only BR.handler is accepted. Any other id returns false and leaves state unchanged, and
        // a null value is stored as a null handler.
        if (BR.handler == variableId) {
            setHandler((com.brisavio.turbovpn.hotspotshield.ui.dialog.LoginErrorDialog.LoginErrorHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.brisavio.turbovpn.hotspotshield.ui.dialog.LoginErrorDialog.LoginErrorHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 alone triggers no view update in executeBindings. The new handler takes
            // effect on the next tap because the listener reads mHandler then.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the handler property are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.handler);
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
        com.brisavio.turbovpn.hotspotshield.ui.dialog.LoginErrorDialog.LoginErrorHandler handler = mHandler;
        // Example: after construction the flags are 0x2, so the listener is attached. A later
        // setHandler leaves 0x1, and 0x1 & 0x2 is 0, so the listener is not reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnOkColor.setOnClickListener(mTryAgainListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.brisavio.turbovpn.hotspotshield.ui.dialog.LoginErrorDialog.LoginErrorHandler handler = mHandler;


        // The handler is read once into a local, so the null check and the call use the same
        // reference. A null handler makes the tap do nothing, and sourceId is not checked because
        // only id 1 is issued.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.onClickTryAgain();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}

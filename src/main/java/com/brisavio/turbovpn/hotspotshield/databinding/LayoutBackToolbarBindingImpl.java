/*
 * Binds the toolbar's title text and routes a click on the back view to the current
 * OnBackListener. Setters record the value, set one bit in mDirtyFlags under the object's lock and
 * request a rebind. executeBindings snapshots and clears the bits, sets the click listener only on
 * full invalidation, and sets the title when either the title bit or the invalidation bit is
 * present. The handler is never copied into a view: _internalCallbackOnClick reads mHandler at
 * click time.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.generated.callback.OnClickListener;
import com.brisavio.turbovpn.hotspotshield.interfaces.OnBackListener;
import com.brisavio.turbovpn.hotspotshield.ui.views.AnimClickView;

public class LayoutBackToolbarBindingImpl extends LayoutBackToolbarBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No view is looked up by id; the three slots of mapBindings hold the root LinearLayout,
    // ivBack and tvTitleToolBar at 0, 1 and 2.
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback12;

  public LayoutBackToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutBackToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AnimClickView) bindings[1]
        , (TextView) bindings[2]
        );
    this.ivBack.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTitleToolBar.setTag(null);
    setRootTag(root);
    // Built once with this binding and the id 1, then attached to ivBack by the first
    // executeBindings.
    mCallback12 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.handler == variableId) {
      setHandler((OnBackListener) variable);
    }
    else if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Neither branch of executeBindings tests the handler bit 0x1, so a handler change touches no
   * view; the new value takes effect on the next click, because the callback reads mHandler then.
   */
  public void setHandler(@Nullable OnBackListener Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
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
    String title = mTitle;

    // Example: after setTitle alone the flags are 0x2; 0x2 & 0x4 is zero, so the listener is left
    // alone, and 0x2 & 0x6 is nonzero, so the title is rewritten.
    if ((dirtyFlags & 0x4L) != 0) {

        this.ivBack.setOnClickListener(mCallback12);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.tvTitleToolBar, title);
    }
  }
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
        boolean handlerJavaLangObjectNull = false;
    // handler
    OnBackListener handler = mHandler;

    // A click with no handler set does nothing.
    handlerJavaLangObjectNull = (handler) != (null);
    if (handlerJavaLangObjectNull) {




        handler.onBack();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): handler
      flag 1 (0x2L): title
      flag 2 (0x4L): null
    flag mapping end*/
}

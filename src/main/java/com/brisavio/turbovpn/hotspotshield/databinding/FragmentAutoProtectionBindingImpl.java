/*
 * Concrete binding that pushes the handler and view-model state into the auto-protection views.
 * Setters and LiveData callbacks only raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates just the views
 * whose masks match. The select-all row gets the handler's click listener, the check image follows
 * model.isSelectAll(), and the progress bar follows model.isLoading(). Both LiveData objects are
 * registered as local fields 0 and 1, so their changes re-enter onFieldChange.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.adapters.ViewBindingUtilsKt;
import com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect.AutoProtectViewModel;
import com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect.AutoProtectionFragment;
import com.brisavio.turbovpn.hotspotshield.ui.views.BackToolbar;

public class FragmentAutoProtectionBindingImpl extends FragmentAutoProtectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs but no bound expressions are found by ID and stored at binding slots
        // 4 to 6, after the tagged views at slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarAutoProtect, 4);
        sViewsWithIds.put(R.id.rvListApps, 5);
        sViewsWithIds.put(R.id.rlADS, 6);
    }
    // views
    @NonNull
    private final AppCompatImageView mboundView2;
    @NonNull
    private final LinearLayout mboundView0;
    // OnClickListener
    private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;

    public FragmentAutoProtectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in all: slots 0 to 3 hold views with bound expressions, found through their
        // binding tags, and slots 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAutoProtectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each observed LiveData: isSelectAll at slot 0 and isLoading at
        // slot 1.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[3]
            , (RelativeLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (BackToolbar) bindings[4]
            );
        // The binding tags are cleared once the views are mapped. The root is then tagged with
        // this binding so bind() on it can find it.
        this.llSelectAll.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Forces a first full pass so every view gets its initial state even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 is part of every mask used in executeBindings, so setting only this flag
                // refreshes the listener, the image and the progress bar. It also replaces the
                // all-ones starting value of the field.
                mDirtyFlags = 0x10L;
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

    /**
     * Returns false for IDs other than handler and model, so callers can tell the variable is not
     * in this layout. A wrong object type for a known ID throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((AutoProtectionFragment.AutoProtectHandler) variable);
        }
        else if (BR.model == variableId) {
            setModel((AutoProtectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable AutoProtectionFragment.AutoProtectHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Flag 2 matches only the listener mask 0x14, so the model-driven steps are left
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable AutoProtectViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 3 is in masks 0x19 and 0x1a, so a new model re-reads and re-registers both
            // LiveData objects while the click listener is untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed LiveData emits. localFieldId is the slot passed to
     * updateLiveDataRegistration, and returning true makes the base schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsSelectAll((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsSelectAll(MutableLiveData<Boolean> ModelIsSelectAll, int fieldId) {
        // LiveData changes arrive only as whole-object changes, so any other fieldId is ignored
        // and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsLoading(MutableLiveData<Boolean> ModelIsLoading, int fieldId) {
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
        // The flags are copied and reset under the lock, so a change that arrives while the views
        // are updating starts a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Boolean> modelIsSelectAll = null;
        Drawable selectAllDrawable = null;
        AutoProtectionFragment.AutoProtectHandler handler = mHandler;
        MutableLiveData<Boolean> modelIsLoading = null;
        boolean androidDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValue = false;
        View.OnClickListener handlerOnClickAndroidViewViewOnClickListener = null;
        AutoProtectViewModel model = mModel;
        boolean androidDatabindingViewDataBindingSafeUnboxModelIsSelectAllGetValue = false;

        // 0x14 means a handler change or a full refresh. Example: setHandler sets 0x4, and 0x4 &
        // 0x14 is nonzero, so the listener is rebuilt.
        if ((dirtyFlags & 0x14L) != 0) {



                // With a null handler the local stays null, and the later step removes the click
                // listener from the select-all row.
                if (handler != null) {
                    // read handler::onClick
                    if (mHandlerOnClickAndroidViewViewOnClickListener == null) {
                        mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mHandlerOnClickAndroidViewViewOnClickListener.setValue(handler);
                    handlerOnClickAndroidViewViewOnClickListener = mHandlerOnClickAndroidViewViewOnClickListener;
                }
        }
        // 0x1b covers both LiveData flags plus the model and full-refresh flags, so a handler-only
        // change (0x4) skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {

            // Example: an isSelectAll emission sets 0x1, which matches 0x19 but not 0x1a, so only
            // the check image is recomputed.
            if ((dirtyFlags & 0x19L) != 0) {
                // read model.isSelectAll().getValue()
                Boolean modelIsSelectAllGetValue = null;

                // read model.isSelectAll()
                if (model != null) {
                    modelIsSelectAll = model.isSelectAll();
                }
                // Runs even when the model is null, so passing null drops the previous model's
                // LiveData from slot 0.
                updateLiveDataRegistration(0, modelIsSelectAll);

                if (modelIsSelectAll != null) {
                    modelIsSelectAllGetValue = modelIsSelectAll.getValue();
                }

                // read android.databinding.ViewDataBinding.safeUnbox(model.isSelectAll().getValue())
                androidDatabindingViewDataBindingSafeUnboxModelIsSelectAllGetValue = ViewDataBinding.safeUnbox(modelIsSelectAllGetValue);
                 if((dirtyFlags & 0x19L) != 0) {
                     if(androidDatabindingViewDataBindingSafeUnboxModelIsSelectAllGetValue) {
                             dirtyFlags |= 0x40L;
                     }
                     else {
                             dirtyFlags |= 0x20L;
                     }
                }

                // A null model, a null LiveData or a null value unboxes to false and shows
                // ic_uncheck.
                if(androidDatabindingViewDataBindingSafeUnboxModelIsSelectAllGetValue) {
                    selectAllDrawable = getDrawableFromResource(mboundView2, R.drawable.ic_check);
                }
                else {
                    selectAllDrawable = getDrawableFromResource(mboundView2, R.drawable.ic_uncheck);
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read model.isLoading().getValue()
                Boolean modelIsLoadingGetValue = null;

                // read model.isLoading()
                if (model != null) {
                    modelIsLoading = model.isLoading();
                }
                // As with slot 0, passing null here drops any earlier registration in slot 1.
                updateLiveDataRegistration(1, modelIsLoading);

                if (modelIsLoading != null) {
                    modelIsLoadingGetValue = modelIsLoading.getValue();
                }

                // read android.databinding.ViewDataBinding.safeUnbox(model.isLoading().getValue())
                androidDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValue = ViewDataBinding.safeUnbox(modelIsLoadingGetValue);
            }
        }
        // Views are written only after all values are read. Each write uses the same mask that
        // computed its value, so no write takes a default left by a skipped branch.
        if ((dirtyFlags & 0x14L) != 0) {

            this.llSelectAll.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, selectAllDrawable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null model or a null loading value reaches the view as false.
            ViewBindingUtilsKt.visibleOrGone(this.progressBar, androidDatabindingViewDataBindingSafeUnboxModelIsLoadingGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The handler that clicks are forwarded to; it is replaced on each rebind that sees a
         * non-null handler.
         */
        private AutoProtectionFragment.AutoProtectHandler value;
        /**
         * Returns null for a null handler so the result can stand for "no listener"; otherwise it
         * returns this.
         */
        public OnClickListenerImpl setValue(AutoProtectionFragment.AutoProtectHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click, with the clicked view, to the handler set last.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isSelectAll
        flag 1 (0x2L): model.isLoading
        flag 2 (0x4L): handler
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): android.databinding.ViewDataBinding.safeUnbox(model.isSelectAll().getValue()) ? @drawable/ic_check : @drawable/ic_uncheck
        flag 6 (0x40L): android.databinding.ViewDataBinding.safeUnbox(model.isSelectAll().getValue()) ? @drawable/ic_check : @drawable/ic_uncheck
    flag mapping end*/
}

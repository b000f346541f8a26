/*
 * A concrete binding for the country-list layout with no bound expressions. The constructor pulls
 * the root and three id-mapped views out of a four-slot array and hands the views to the parent.
 * It keeps the dirty-flag bookkeeping, but executeBindings only clears the flags and
 * setLocationHandler only stores the handler, so binding changes no view.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brisavio.turbovpn.hotspotshield.BR;
import com.brisavio.turbovpn.hotspotshield.R;

public class FragmentCountryListBindingImpl extends FragmentCountryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root ConstraintLayout, and slots 1 to 3 hold the toolbar, list and button
        // found by id, which is why mapBindings is given a size of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tbCountryList, 1);
        sViewsWithIds.put(R.id.rvListCountry, 2);
        sViewsWithIds.put(R.id.btnBecomeVip, 3);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentCountryListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCountryListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange having no cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.brisavio.turbovpn.hotspotshield.ui.views.BackToolbar) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here; executeBindings tests no bit and simply clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after invalidateAll until the next executeBindings pass zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only locationHandler is accepted; any other id returns false.
        if (BR.locationHandler == variableId) {
            setLocationHandler((com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist.CountryListFragment.ServerLocationHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLocationHandler(@Nullable com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist.CountryListFragment.ServerLocationHandler LocationHandler) {
        // Stores the field without setting a dirty bit or requesting a rebind. No binding reads
        // the handler; getLocationHandler returns it.
        this.mLocationHandler = LocationHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock leaves hasPendingBindings false afterward.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

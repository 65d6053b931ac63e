/*
 * Concrete binding for the home fragment layout, with a root RelativeLayout and three views found
 * by id. The constructor maps the layout's views into four slots, with slot 0 as the root and
 * slots 1 to 3 following the id table, then passes the typed views to the parent binding. It
 * stores a HomeViewModel, but executeBindings writes nothing to the views and only clears the
 * dirty flags under the instance lock.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quadalio.xiaoyustory.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id goes to an array slot: recycler_view_nav to 1, recycler_view_content to 2 and
        // home_guide to 3. Slot 0 is kept for the root.
        sViewsWithIds.put(R.id.recycler_view_nav, 1);
        sViewsWithIds.put(R.id.recycler_view_content, 2);
        sViewsWithIds.put(R.id.home_guide, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 is the root slot plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.quadalio.xiaoyustory.home.HomeRecyclerView) bindings[2]
            , (com.owen.tvrecyclerview.widget.TvRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 replaces the all-ones initial value, so hasPendingBindings is true
                // until executeBindings clears it.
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
        // Id 8 selects the home view model. Any other id returns false so the caller knows the
        // variable was not taken.
        if (8 == variableId) {
            setHomeViewModel((com.quadalio.xiaoyustory.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable com.quadalio.xiaoyustory.home.HomeViewModel HomeViewModel) {
        // Only the reference is stored: no dirty bit is set and no rebind is requested.
        this.homeViewModel = HomeViewModel;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

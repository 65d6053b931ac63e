/*
 * Concrete binding for collection_fragment that locates six views and binds nothing: five children
 * through the id table and the root FrameLayout at index 0. With no variables or observed fields,
 * its dirty state is one bit that invalidateAll sets and each pass clears.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.quadalio.xiaoyustory.R;

public class CollectionFragmentBindingImpl extends CollectionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are array indices for mapBindings, which the constructor reads back, for
        // example index 4 for the list and 5 for noDataView.
        sViewsWithIds.put(R.id.tv_collection_enter_edit, 1);
        sViewsWithIds.put(R.id.tv_collection_exit_edit, 2);
        sViewsWithIds.put(R.id.tv_clear_collection, 3);
        sViewsWithIds.put(R.id.rv_collection_list_view, 4);
        sViewsWithIds.put(R.id.tv_no_data_view, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public CollectionFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CollectionFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 goes to enterEditButton and 2 to exitEditButton, as in the id table; 3 is
        // clearButton.
        super(bindingComponent, root, 0
            , (com.owen.tvrecyclerview.widget.TvRecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the binding tag used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit so the first pass is pending after construction.
                mDirtyFlags = 0x1L;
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
            // Returns true for any id and holds nothing, because this binding has no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only the bits change during a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}

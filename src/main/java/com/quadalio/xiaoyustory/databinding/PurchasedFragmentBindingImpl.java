/*
 * Concrete binding for a layout whose root FrameLayout holds an ImageView and a GridView. The
 * constructor locates both through the id table and hands them to PurchasedFragmentBinding. With
 * no variables or observed fields, the dirty-flag cycle only marks and clears one bit and never
 * touches a view.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.quadalio.xiaoyustory.R;

public class PurchasedFragmentBindingImpl extends PurchasedFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is the ImageView and slot 2 the GridView. The superclass takes them in the
        // opposite order, gridView first, so the casts below read bindings[2] before bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_purchased_no_data_view, 1);
        sViewsWithIds.put(R.id.gv_purchased_list_view, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * All bits are set, so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces the value with 0x1.
     */
    private long dirtyFlags = -1;

    public PurchasedFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 slots: the root at index 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PurchasedFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GridView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag once the root is found. setRootTag then records this binding on
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock. No expression follows, so the pass ends after
        // the reset.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

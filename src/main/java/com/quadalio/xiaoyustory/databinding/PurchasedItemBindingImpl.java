/*
 * Concrete binding for a RelativeLayout row that holds two images and four texts. The constructor
 * pulls all six views from the slot array built by mapBindings and passes them to
 * PurchasedItemBinding. The row has no variables or observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a single flag bit and change no
 * view.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;

public class PurchasedItemBindingImpl extends PurchasedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow this table, not the superclass parameter order. For example,
        // orderIdText is slot 1 but the third argument, and orderPriceText is slot 6 but the
        // fifth. Reordering either side means updating the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_id, 1);
        sViewsWithIds.put(R.id.iv_order_image, 2);
        sViewsWithIds.put(R.id.iv_payment, 3);
        sViewsWithIds.put(R.id.tv_order_name, 4);
        sViewsWithIds.put(R.id.tv_order_time, 5);
        sViewsWithIds.put(R.id.tv_order_price, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long dirtyFlags = -1;

    public PurchasedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: the root at 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PurchasedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag once the root is found. setRootTag then records this binding on
        // the root view.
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
        // Resets the flags under the lock; no expressions are evaluated after that.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

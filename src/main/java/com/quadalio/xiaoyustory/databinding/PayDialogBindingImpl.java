/*
 * Maps the pay dialog's root frame and its image by slot, with nothing to observe and no
 * expressions to apply. The constructor still runs invalidateAll, so hasPendingBindings reports
 * true until one executeBindings pass clears the flag.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quadalio.xiaoyustory.R;

public class PayDialogBindingImpl extends PayDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The pay image has an id but no binding expression, so it is found by id and placed at
        // index 1.
        sViewsWithIds.put(R.id.pay_iv, 1);
    }

    @NonNull
    private final FrameLayout layoutRoot;
    private long mDirtyFlags = -1L;

    public PayDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root FrameLayout and index 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PayDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: this binding has no LiveData or observable slots.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.layoutRoot = (FrameLayout) bindings[0];
        this.layoutRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it just marks a pending pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the mask is all it does, which makes hasPendingBindings false
        // afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

/*
 * Builds the concrete binding for waiting_dialog. R.id.loadingView maps to slot 1, and
 * mapBindings() fills two slots with the root FrameLayout in slot 0. The private constructor
 * passes slot 1 to WaitingDialogBinding and keeps slot 0 in frameRoot. A pass only reads and
 * zeroes mDirtyFlags under the instance lock it shares with invalidateAll() and
 * hasPendingBindings().
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quadalio.xiaoyustory.R;

/**
 * Declares no variables and no observed fields. executeBindings() only clears the dirty bits.
 */
public class WaitingDialogBindingImpl extends WaitingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.loadingView, 1);
    }
    /**
     * Nonzero from creation so a pass counts as pending; invalidateAll() in the constructor sets
     * it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout frameRoot;

    public WaitingDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus the loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WaitingDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zyao89.view.zloading.ZLoadingView) bindings[1]
            );
        // The root view must be a FrameLayout or this cast throws ClassCastException.
        this.frameRoot =  (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true whatever the id or value; nothing is kept.
        boolean variableSet = true;
            return variableSet;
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
    }
}

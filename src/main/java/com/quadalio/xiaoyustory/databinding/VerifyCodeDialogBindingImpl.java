/*
 * Builds the concrete binding for verify_code_dialog_layout. fl_wait maps to slot 1 and fl_exit to
 * slot 2, and mapBindings() fills three slots with the root LinearLayout in slot 0. The
 * constructor hands slot 2 as flExit and slot 1 as flWait to VerifyCodeDialogBinding. mDirtyFlags
 * is shared by invalidateAll(), hasPendingBindings() and executeBindings() under
 * synchronized(this).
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
public class VerifyCodeDialogBindingImpl extends VerifyCodeDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.fl_wait, 1);
                sViewsWithIds.put(R.id.fl_exit, 2);
    }
    /**
     * Nonzero at creation; the constructor's invalidateAll() reduces it to 0x1 until the first
     * pass clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout linearRoot;

    public VerifyCodeDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VerifyCodeDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, not slot order: bindings[2] becomes flExit and
        // bindings[1] becomes flWait.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Throws ClassCastException if the layout root is not a LinearLayout.
        this.linearRoot =  (android.widget.LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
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
        // True for every id, though nothing is stored.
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

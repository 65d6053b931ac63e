/*
 * Builds the concrete binding for update_dialog_layout. The static block gives each of eight view
 * ids a slot from 1 to 8, and mapBindings() fills a nine-slot array with slot 0 as the root
 * LinearLayout. The private constructor passes slots 1 to 8 to UpdateDialogBinding and keeps the
 * root in linearRoot. invalidateAll(), hasPendingBindings() and executeBindings() share
 * mDirtyFlags under synchronized(this), with 0x1 as the only bit set after construction.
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
public class UpdateDialogBindingImpl extends UpdateDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
                // Example: R.id.fl_update goes to slot 6, and bindings[6] is passed as the second
                // view argument, into flUpdate.
                sViewsWithIds.put(R.id.tv_upgrade_version_name, 1);
                sViewsWithIds.put(R.id.tv_upgrade_description, 2);
                sViewsWithIds.put(R.id.fl_update_progress_content, 3);
                sViewsWithIds.put(R.id.sk_download_progress, 4);
                sViewsWithIds.put(R.id.tv_download_message, 5);
                sViewsWithIds.put(R.id.fl_update, 6);
                sViewsWithIds.put(R.id.fl_cancel_update, 7);
                sViewsWithIds.put(R.id.iv_update_cancel, 8);
    }
    /**
     * Starts nonzero so the binding reports pending work at once; the constructor's
     * invalidateAll() resets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout linearRoot;

    public UpdateDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root in slot 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UpdateDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The layout root must be a LinearLayout for this cast to succeed.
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
        // Accepts any id and value, including null, and keeps none of them.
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
            // Swapped out under the lock, so hasPendingBindings() turns false once this pass has
            // started.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

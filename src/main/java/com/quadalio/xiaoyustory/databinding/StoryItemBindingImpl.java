/*
 * Concrete binding for story_item_layout. It maps the root and eight id-only views into a 9-slot
 * array and passes slots 1 to 8 to the base class. With no variables, observables or expressions,
 * the flag handling only records that a first pass is pending, and executeBindings clears that
 * record without writing any view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.quadalio.xiaoyustory.R;

public class StoryItemBindingImpl extends StoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    // Views that have an id but no binding expression, mapped to their index in the bindings array.
    static {
        sViewsWithIds.put(R.id.fl_image_content, 1);
        sViewsWithIds.put(R.id.image_frame, 2);
        sViewsWithIds.put(R.id.image_icon, 3);
        sViewsWithIds.put(R.id.icon_album, 4);
        sViewsWithIds.put(R.id.icon_money, 5);
        sViewsWithIds.put(R.id.icon_time_free, 6);
        sViewsWithIds.put(R.id.iv_collection_delete_view, 7);
        sViewsWithIds.put(R.id.title, 8);
    }

    public StoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 8 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private StoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: icon_album is slot 4 but the second view passed,
        // and image_frame is slot 2 but the fifth.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1],
                (ImageView) bindings[4], (ImageView) bindings[5],
                (ImageView) bindings[6], (ImageView) bindings[2],
                (NiceImageView) bindings[3], (ImageView) bindings[7],
                (TextView) bindings[8]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the sole flag this class ever stores after the initial -1.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, so callers see every variable as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags ends the pending state; there are no views to update.
            this.dirtyFlags = 0;
        }
    }

}

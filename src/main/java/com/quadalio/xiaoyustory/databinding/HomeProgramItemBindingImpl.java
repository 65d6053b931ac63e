/*
 * Concrete binding for a home program item. The constructor maps the layout's views into nine
 * slots, with slot 0 as the root RelativeLayout and slots 1 to 8 following the id table, then
 * hands each typed view to the parent in the parent's field order. setVariable returns true for
 * any id without storing anything, and executeBindings only clears the dirty flags under the
 * instance lock.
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

public class HomeProgramItemBindingImpl extends HomeProgramItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // Slot order differs from field order, and the super call reorders the slots. For example,
        // slot 4 (icon_album) becomes the first view argument and slot 1 (image_wrapper) the
        // sixth.
        viewIdsMap.put(R.id.image_wrapper, 1);
        viewIdsMap.put(R.id.image_frame, 2);
        viewIdsMap.put(R.id.image_icon, 3);
        viewIdsMap.put(R.id.icon_album, 4);
        viewIdsMap.put(R.id.icon_money, 5);
        viewIdsMap.put(R.id.icon_time_free, 6);
        viewIdsMap.put(R.id.iv_collection_delete_view, 7);
        viewIdsMap.put(R.id.title, 8);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public HomeProgramItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdsMap));
    }
    private HomeProgramItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (NiceImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initial value becomes the single bit 0x1, so hasPendingBindings
                // stays true until executeBindings runs.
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
        boolean variableSet = true;
        return variableSet;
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

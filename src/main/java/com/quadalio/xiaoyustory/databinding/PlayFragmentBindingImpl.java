/*
 * Wires up the views of a layout whose root FrameLayout holds a DrawerLayout and two FrameLayouts.
 * The constructor finds each view once and hands the three inner ones to PlayFragmentBinding. This
 * binding has no variables or observed fields, so its rebind cycle only sets and clears one dirty
 * bit and never updates a view.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.quadalio.xiaoyustory.R;

public class PlayFragmentBindingImpl extends PlayFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the constructor reads bindings[0] for rootLayout and passes slots 1 to 3 to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_dl, 1);
        sViewsWithIds.put(R.id.content_fl, 2);
        sViewsWithIds.put(R.id.menu_fl, 3);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1;

    public PlayFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag once the root has been found. setRootTag then records this binding
        // on root.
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
        // Copies and clears the flags under the lock, so a change that arrives during a pass sets
        // fresh bits for the next pass. No view depends on the flags, so the pass ends here.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

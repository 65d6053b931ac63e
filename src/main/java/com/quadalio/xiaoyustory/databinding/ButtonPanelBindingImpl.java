/*
 * Hands one click listener to five frame views of an inflated layout, through view fields
 * inherited from SubTitleBinding. The constructor gathers six views with mapBindings(), passes
 * them up and schedules a first pass. setClickListener(), or setVariable() with id 9, stores the
 * listener, sets dirty bit 0x1 and asks for a rebind. executeBindings() then takes and clears
 * mDirtyFlags under the instance lock. If bit 0x1 or 0x2 is set, it gives the listener to
 * extraFrame, centerFrame, badgeFrame, rightFrame and leftFrame, never to container.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ButtonPanelBindingImpl extends SubTitleBinding {

    /**
     * Both tables are null, so mapBindings() fills the six slots from the tags on the views alone,
     * with no id lookup and no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so a new instance counts as pending until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1L;

    public ButtonPanelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ButtonPanelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches the onFieldChange() below always returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Clears the tag each view carried for mapBindings(), freeing it for other use.
        this.extraFrame.setTag(null);
        this.container.setTag(null);
        this.centerFrame.setTag(null);
        this.badgeFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.leftFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit. Nothing is lost, because
                // 0x2 alone passes the 0x3 test in executeBindings() and the current listener is bound again.
                mDirtyFlags = 0x2L;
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
        // 9 is the id of the click listener variable
        if (9 == variableId) {
            // A value that is not a View.OnClickListener throws ClassCastException here; null
            // passes the cast and later clears the listeners on the frames.
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter that runs during this pass sets
            // its bit afresh and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: after only setClickListener(l) the flags are 0x1, and 0x1 & 0x3 = 0x1, so all
        // five frames get l; with flags 0 this pass changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            this.extraFrame.setOnClickListener(clickListener);
            this.centerFrame.setOnClickListener(clickListener);
            this.badgeFrame.setOnClickListener(clickListener);
            this.rightFrame.setOnClickListener(clickListener);
            this.leftFrame.setOnClickListener(clickListener);
        }
    }
}

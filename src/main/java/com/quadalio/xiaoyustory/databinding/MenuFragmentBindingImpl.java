/*
 * Connects the menu list to its two variables through a dirty-flag bitmask. Each setter sets its
 * own bit and requests a rebind. executeBindings then takes and clears the mask under the lock and
 * writes only the changed values into the ListView. Bit 0x1 marks the adapter, 0x2 the click
 * listener and 0x4 a full refresh. The constructor calls invalidateAll, so the first pass writes
 * both values. There are no observed fields, so onFieldChange always returns false.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

public class MenuFragmentBindingImpl extends MenuFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout linearLayout;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public MenuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 is the root LinearLayout and index 1 is the ListView. No
        // includes or id-only views are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ListView) bindings[1]
        );
        this.linearLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // binding markers.
        this.linearLayout.setTag(null);
        this.listView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: bit 0x4 alone is enough, because both masks in
            // executeBindings include it.
            mDirtyFlags = 4L;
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
        // Id 4 routes to the adapter and id 2 to the listener. Any other id returns false and
        // leaves both fields unchanged.
        if (4 == variableId) {
            setAdapter((BaseAdapter) variable);
        }
        else if (2 == variableId) {
            setOnItemClickListener((AdapterView.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BaseAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses to read and clear the mask.
            // A set that races a bind is therefore either picked up by that pass or left for the
            // next one.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners registered on this binding with id 4, the same id
        // setVariable accepts for the adapter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseAdapter adapter = this.adapter;
        AdapterView.OnItemClickListener onItemClickListener = this.onItemClickListener;
        // Mask 0x5 is the adapter bit 0x1 plus the refresh bit 0x4. For example, after only
        // setOnItemClickListener the mask is 0x2, and 0x2 & 0x5 = 0, so the adapter is not set
        // again.
        if ((dirtyFlags & 0x5L) != 0) {

            this.listView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener is passed through as is, which removes any earlier item click
            // handler from the list.
            this.listView.setOnItemClickListener(onItemClickListener);
        }
    }
}

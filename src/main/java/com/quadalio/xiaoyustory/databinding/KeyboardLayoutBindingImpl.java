/*
 * Binds the keyboard layout through a dirty-flag word in which bit 0x1 means the keys changed, 0x2
 * the listener changed and 0x4 everything must be refreshed. Setters and invalidateAll only set
 * bits and request a rebind; executeBindings later takes and clears the word under the lock and
 * applies only the parts whose bits are set. Labels pass through BindingAdapters.setKeyBoardText,
 * so each key's text and visibility are set together.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.quadalio.xiaoyustory.adapter.BindingAdapters;

public class KeyboardLayoutBindingImpl extends KeyboardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Starts nonzero, and the constructor's invalidateAll replaces it with 0x4 so the first pass
     * binds everything.
     */
    private long dirtyFlags = -1L;

    public KeyboardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array with the root at slot 0 and the five tagged keys at
        // slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private KeyboardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow key numbering: key1 is slot 3, key2 slot 5, key3 slot 2, key4
        // slot 4 and key5 slot 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.key1.setTag(null);
        this.key2.setTag(null);
        this.key3.setTag(null);
        this.key4.setTag(null);
        this.key5.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 1: keys, 9: clickListener
        if (1 == variableId) {
            setKeys((String[]) variable);
        } else if (9 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setKeys(@Nullable String[] Keys) {
        this.mKeys = Keys;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing while holding the lock means a setter running during this pass marks new
            // bits for the next pass instead of losing them.
            this.dirtyFlags = 0;
        }
        java.lang.String keyHard4 = null;
        java.lang.String keyHard = null;
        java.lang.String keyHard3 = null;
        java.lang.String keyHard2 = null;
        java.lang.String keyHard5 = null;
        java.lang.String[] keys = mKeys;
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x5 covers a keys change or a full refresh; the listener bit alone skips reading the
        // array.
        if ((dirtyFlags & 0x5L) != 0) {
            // getFromArray yields null for an index past the end, so an array with fewer than five
            // labels leaves the remaining keys with null text.
            if (keys != null) {
                // read Keys[3]
                keyHard4 = getFromArray(keys, 3);
                // read Keys[0]
                keyHard = getFromArray(keys, 0);
                // read Keys[2]
                keyHard3 = getFromArray(keys, 2);
                // read Keys[4]
                keyHard2 = getFromArray(keys, 4);
                // read Keys[1]
                keyHard5 = getFromArray(keys, 1);
            }
        }
        // 0x6 covers a listener change or a full refresh; all five keys receive the same listener,
        // null included.
        if ((dirtyFlags & 0x6L) != 0) {
            this.key1.setOnClickListener(clickListener);
            this.key2.setOnClickListener(clickListener);
            this.key3.setOnClickListener(clickListener);
            this.key4.setOnClickListener(clickListener);
            this.key5.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Keys get labels out of array order: for {A,B,C,D,E}, key1 shows C, key2 E, key3 B,
            // key4 D and key5 A.
            BindingAdapters.setKeyBoardText(this.key1, keyHard3);
            BindingAdapters.setKeyBoardText(this.key2, keyHard2);
            BindingAdapters.setKeyBoardText(this.key3, keyHard5);
            BindingAdapters.setKeyBoardText(this.key4, keyHard4);
            BindingAdapters.setKeyBoardText(this.key5, keyHard);
        }
    }
}

/*
 * Builds the concrete binding for test_activity. It finds the eighteen named views and the root
 * ScrollView in the inflated tree, passes the named views to TestActivityBinding and keeps the
 * root in scrollRoot. The static block maps each view id to a slot from 1 to 18, with slot 0 for
 * the root, so mapBindings() fills a 19-element array that the private constructor unpacks.
 * mDirtyFlags is read and written only inside synchronized(this), the lock that invalidateAll(),
 * hasPendingBindings() and executeBindings() share.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quadalio.xiaoyustory.R;

/**
 * Declares no variables and no observed fields. executeBindings() applies nothing to the views; it only clears
 * the dirty bits.
 */
public class TestActivityBindingImpl extends TestActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to array slots; example: a view with id R.id.fav lands in bindings[9], which the
        // constructor passes as the second view argument, into the fav field.
        sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.get_mobile_code, 1);
                sViewsWithIds.put(R.id.verificationCode, 2);
                sViewsWithIds.put(R.id.verificationCodeLogin, 3);
                sViewsWithIds.put(R.id.anonymousLogin, 4);
                sViewsWithIds.put(R.id.get_home_category_list, 5);
                sViewsWithIds.put(R.id.get_recommend, 6);
                sViewsWithIds.put(R.id.get_program_detail, 7);
                sViewsWithIds.put(R.id.get_play_url, 8);
                sViewsWithIds.put(R.id.fav, 9);
                sViewsWithIds.put(R.id.fav_remove, 10);
                sViewsWithIds.put(R.id.fav_list, 11);
                sViewsWithIds.put(R.id.history, 12);
                sViewsWithIds.put(R.id.history_remove, 13);
                sViewsWithIds.put(R.id.history_list, 14);
                sViewsWithIds.put(R.id.search, 15);
                sViewsWithIds.put(R.id.order_list, 16);
                sViewsWithIds.put(R.id.order, 17);
                sViewsWithIds.put(R.id.play, 18);
    }
    /**
     * Nonzero from the moment the object exists, so hasPendingBindings() is true until a pass
     * runs; the constructor's invalidateAll() then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.ScrollView scrollRoot;

    public TestActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 = the root in slot 0 plus the 18 slots mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private TestActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // Slot 0 holds the root of the layout, which must be a ScrollView or this cast throws
        // ClassCastException.
        this.scrollRoot =  (android.widget.ScrollView) bindings[0];
        // Clears the plain tag the root carried while its views were mapped; setRootTag() next
        // records this binding on the root view.
        this.scrollRoot.setTag(null);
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
        // Returns true for any id and any value, null included; nothing is stored or cast.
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
            // The read and the reset happen under the same lock, so after this pass
            // hasPendingBindings() returns false until invalidateAll() runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for small_question_fragment. It locates the root and five id-only views, passes
 * them to the base class, and stores a HomeViewModel when given one. No view here carries a
 * binding expression, so the flag bookkeeping has nothing to apply: executeBindings only takes and
 * clears the flags, and onFieldChange never reports a change.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.home.HomeViewModel;

public class SmallQuestionFragmentBindingImpl extends SmallQuestionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    // Views that have an id but no binding expression, mapped to their index in the bindings array.
    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.img_arrow_left, 2);
        sViewsWithIds.put(R.id.img_arrow_right, 3);
        sViewsWithIds.put(R.id.recycler_view_small_question, 4);
        sViewsWithIds.put(R.id.text_view_index_tip, 5);
    }

    /**
     * mapBindings fills 6 slots: slot 0 is the root and slots 1 to 5 come from the id table.
     */
    public SmallQuestionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SmallQuestionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has nothing to map; slot 1 (the
        // title icon) is passed last.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2], (ImageView) bindings[3],
                (TvRecyclerView) bindings[4], (TextView) bindings[5],
                (ImageView) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Apart from the initial -1 this is the only value ever stored; any non-zero value
            // keeps hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 0x2L;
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
        // Only id 8 is recognised; other ids return false, and a value that is not a HomeViewModel
        // throws ClassCastException.
        if (8 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Stores the model without a dirty bit, notification or rebind request.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears pending flags under the lock; with no expressions there is nothing further to
        // write.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}

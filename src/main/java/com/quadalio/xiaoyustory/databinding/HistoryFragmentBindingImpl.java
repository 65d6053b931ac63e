/*
 * Locates the histroty_fragment views for HistoryFragmentBinding without binding any data to them.
 * mapBindings fills a three-slot array: slot 0 is the FrameLayout root, and the IDs
 * iv_history_no_data_view and rv_history_view map to slots 1 and 2. The private constructor casts
 * those slots to ImageView and TvRecyclerView. The only dirty bit is the one invalidateAll sets,
 * and executeBindings just clears it.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.quadalio.xiaoyustory.R;

public class HistoryFragmentBindingImpl extends HistoryFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_history_no_data_view, 1);
    sViewsWithIds.put(R.id.rv_history_view, 2);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;
  private long mDirtyFlags = -1L;

  public HistoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private HistoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another type under either ID makes its cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.owen.tvrecyclerview.widget.TvRecyclerView) bindings[2]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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

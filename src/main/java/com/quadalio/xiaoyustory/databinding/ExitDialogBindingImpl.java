/*
 * Locates the exit_dialog views for ExitDialogBinding and binds no data to them. mapBindings fills
 * a three-slot array: slot 0 is the LinearLayout root, and the IDs fl_listen_moment and fl_exit
 * map to slots 1 and 2. invalidateAll sets one pending bit, and executeBindings only clears it. So
 * hasPendingBindings reports true until the first pass runs and false afterwards.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quadalio.xiaoyustory.R;

public class ExitDialogBindingImpl extends ExitDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_listen_moment, 1);
    sViewsWithIds.put(R.id.fl_exit, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ExitDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ExitDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] (fl_exit) becomes exitContainer and bindings[1] (fl_listen_moment) becomes
    // listenMomentContainer, following the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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

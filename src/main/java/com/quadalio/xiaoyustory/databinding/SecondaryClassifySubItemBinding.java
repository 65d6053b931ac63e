/*
 * Declares the abstract binding for the secondary classify sub item layout, which exposes its
 * TextView, along with static inflate and bind factories. Overloads that lack a
 * DataBindingComponent fill in DataBindingUtil's default component and forward the call. Each
 * route therefore resolves R.layout.secondary_classify_sub_item_layout and casts the resulting
 * binding to this type.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;

public abstract class SecondaryClassifySubItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView subItemText;

  /**
   * subItemText is stored as given; the implementation passes the root view itself here.
   */
  protected SecondaryClassifySubItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView subItemText) {
    super(bindingComponent, root_, localFieldCount);
    this.subItemText = subItemText;
  }

  @NonNull
  public static SecondaryClassifySubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecondaryClassifySubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attachment, so the caller must add the returned root view to a hierarchy.
    return (SecondaryClassifySubItemBinding)DataBindingUtil.inflate(inflater, R.layout.secondary_classify_sub_item_layout, null, false, bindingComponent);
  }

  @NonNull
  public static SecondaryClassifySubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when a parent is given and attachToRoot is true, the new view is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecondaryClassifySubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (SecondaryClassifySubItemBinding)DataBindingUtil.inflate(inflater, R.layout.secondary_classify_sub_item_layout, root, attachToRoot, bindingComponent);
  }

  public static SecondaryClassifySubItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SecondaryClassifySubItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view of this layout instead of creating one.
    return (SecondaryClassifySubItemBinding)bind(bindingComponent, view, R.layout.secondary_classify_sub_item_layout);
  }
}

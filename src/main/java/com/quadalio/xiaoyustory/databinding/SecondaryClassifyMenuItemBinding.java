/*
 * Declares the abstract binding for the secondary classify menu item layout, which exposes its
 * ImageView, and provides static factories that inflate or bind that layout. Each overload without
 * a DataBindingComponent passes the default component to the fuller overload. Every path ends in a
 * DataBindingUtil or ViewDataBinding call with R.layout.secondary_classify_menu_item_layout, and
 * the result is cast to this type.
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
import android.widget.ImageView;

import com.quadalio.xiaoyustory.R;

public abstract class SecondaryClassifyMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuImage;

  /**
   * localFieldCount tells the base class how many observable slots to allocate; the menu item
   * implementation passes 0.
   */
  protected SecondaryClassifyMenuItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      ImageView menuImage) {
    super(bindingComponent, root_, localFieldCount);
    this.menuImage = menuImage;
  }

  @NonNull
  public static SecondaryClassifyMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecondaryClassifyMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (SecondaryClassifyMenuItemBinding)DataBindingUtil.inflate(inflater, R.layout.secondary_classify_menu_item_layout, null, false, bindingComponent);
  }

  @NonNull
  public static SecondaryClassifyMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecondaryClassifyMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return (SecondaryClassifyMenuItemBinding)DataBindingUtil.inflate(inflater, R.layout.secondary_classify_menu_item_layout, root, attachToRoot, bindingComponent);
  }

  public static SecondaryClassifyMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SecondaryClassifyMenuItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view of this layout that is already inflated, rather than inflating a new one.
    return (SecondaryClassifyMenuItemBinding)bind(bindingComponent, view, R.layout.secondary_classify_menu_item_layout);
  }
}

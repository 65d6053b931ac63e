/*
 * Gives typed access to the pay_dialog layout: one ImageView and no bindable variables. The
 * inflate overloads call DataBindingUtil.inflate with R.layout.pay_dialog, with or without a
 * parent. The bind overloads wrap an already inflated view. The default DataBindingComponent fills
 * in when none is given.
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

public abstract class PayDialogBinding extends ViewDataBinding {
  /**
   * Final and set once from the view the subclass found by its pay_iv id.
   */
  @NonNull
  public final ImageView ivPay;

  protected PayDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView ivPay) {
    super(bindingComponent, root, localFieldCount);
    this.ivPay = ivPay;
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on pay_dialog being the layout tied to this class. root and attachToRoot go
    // to the inflater unchanged.
    return (PayDialogBinding)DataBindingUtil.inflate(inflater, R.layout.pay_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching; the caller must add getRoot() to a container itself.
    return (PayDialogBinding)DataBindingUtil.inflate(inflater, R.layout.pay_dialog, null, false, bindingComponent);
  }

  public static PayDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PayDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Builds the binding for a view inflated from pay_dialog through the inherited protected bind.
    return (PayDialogBinding)bind(bindingComponent, view, R.layout.pay_dialog);
  }
}

/*
 * Describes the login_key_board_item binding, which holds only the keyLabel TextView and declares
 * no bindable variables. Instances come from the inflate overloads, which inflate the layout, or
 * from bind, which attaches to a view already inflated from it; overloads without a
 * DataBindingComponent pass DataBindingUtil's default one.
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

public abstract class LoginKeyBoardItemBinding extends ViewDataBinding {
  /**
   * The view passed in by the implementing binding; there it is the layout's root view.
   */
  @NonNull
  public final TextView keyLabel;

  protected LoginKeyBoardItemBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, TextView keyLabel) {
    super(bindingComponent, root_, localFieldCount);
    this.keyLabel = keyLabel;
  }

  @NonNull
  public static LoginKeyBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the item to root; false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginKeyBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (LoginKeyBoardItemBinding)DataBindingUtil.<LoginKeyBoardItemBinding>inflate(inflater, R.layout.login_key_board_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LoginKeyBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginKeyBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the item comes back detached with no parent layout parameters
    // applied.
    return (LoginKeyBoardItemBinding)DataBindingUtil.<LoginKeyBoardItemBinding>inflate(inflater, R.layout.login_key_board_item, null, false, bindingComponent);
  }

  public static LoginKeyBoardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LoginKeyBoardItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (LoginKeyBoardItemBinding)bind(bindingComponent, view, R.layout.login_key_board_item);
  }
}

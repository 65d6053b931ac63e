/*
 * Gives typed access to the two FrameLayout containers of the exit_dialog layout, with no bindable
 * variables. The static inflate and bind overloads pass R.layout.exit_dialog to DataBindingUtil,
 * using its default binding component when none is given. A concrete subclass supplies the located
 * views to the constructor.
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
import android.widget.FrameLayout;

import com.quadalio.xiaoyustory.R;

public abstract class ExitDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout exitContainer;

  @NonNull
  public final FrameLayout listenMomentContainer;

  /**
   * The subclass passes the views found in the inflated tree in this order; its _localFieldCount
   * is 0 because it observes nothing.
   */
  protected ExitDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout exitContainer, FrameLayout listenMomentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitContainer = exitContainer;
    this.listenMomentContainer = listenMomentContainer;
  }

  /**
   * With attachToRoot true and a non-null root, the dialog layout is added to that parent.
   */
  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.exit_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.exit_dialog, null, false, bindingComponent);
  }

  public static ExitDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of an exit_dialog layout for the cast to this type to hold.
   */
  public static ExitDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ExitDialogBinding)bind(bindingComponent, view, R.layout.exit_dialog);
  }
}

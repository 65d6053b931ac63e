/*
 * Holds the views of the about_dialog_layout layout and creates that binding either by inflating
 * the layout or by attaching to a view already inflated from it. Every overload without a
 * DataBindingComponent forwards to the one that takes it and passes DataBindingUtil's default
 * component, so the two-argument inflate methods and the two-argument bind do the real work.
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
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;

public abstract class AboutDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  /**
   * The concrete binding passes in the views it found in the layout; localFieldCount is the number
   * of observable fields it watches.
   */
  protected AboutDialogBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      FrameLayout container, TextView label) {
    super(bindingComponent, root_, localFieldCount);
    this.container = container;
    this.label = label;
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (AboutDialogBinding)DataBindingUtil.<AboutDialogBinding>inflate(inflater, R.layout.about_dialog_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent the layout is inflated unattached, so no parent layout parameters are applied
    // to its root.
    return (AboutDialogBinding)DataBindingUtil.<AboutDialogBinding>inflate(inflater, R.layout.about_dialog_layout, null, false, bindingComponent);
  }

  public static AboutDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AboutDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Attaches to an existing view inflated from about_dialog_layout instead of inflating a new
    // one.
    return (AboutDialogBinding)bind(bindingComponent, view, R.layout.about_dialog_layout);
  }
}

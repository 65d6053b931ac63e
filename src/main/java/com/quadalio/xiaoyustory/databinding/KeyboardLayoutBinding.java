/*
 * Describes the keyboard_layout binding: five key TextViews, a bindable array of key labels and
 * one click listener for all keys. KeyboardLayoutBindingImpl implements the two setters so that a
 * change marks the binding dirty and schedules a rebind, while the getters here only return the
 * last stored values. The static inflate and bind overloads create the binding, filling in
 * DataBindingUtil's default component when none is given.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.Bindable;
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

public abstract class KeyboardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  /**
   * Labels for the five keys; which array index lands on which key is decided by the implementing
   * binding.
   */
  @Bindable
  protected String[] mKeys;

  /**
   * One listener is shared by all five keys; onClick receives the clicked view, which is how the
   * keys can be told apart.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected KeyboardLayoutBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, TextView key1, TextView key2, TextView key3, TextView key4,
      TextView key5) {
    super(bindingComponent, root_, localFieldCount);
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
  }

  /**
   * Implementations store the array and mark the labels for rebinding; null is allowed.
   */
  public abstract void setKeys(@Nullable String[] keys);

  @Nullable
  public String[] getKeys() {
    return mKeys;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (KeyboardLayoutBinding)DataBindingUtil.<KeyboardLayoutBinding>inflate(inflater, R.layout.keyboard_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflating without a parent returns an unattached view tree whose root has no parent layout
    // parameters.
    return (KeyboardLayoutBinding)DataBindingUtil.<KeyboardLayoutBinding>inflate(inflater, R.layout.keyboard_layout, null, false, bindingComponent);
  }

  public static KeyboardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static KeyboardLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (KeyboardLayoutBinding)bind(bindingComponent, view, R.layout.keyboard_layout);
  }
}

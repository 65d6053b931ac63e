/*
 * Gives typed access to the play_fragment layout's drawer and its two frame containers; there are
 * no bindable variables. The inflate overloads delegate to DataBindingUtil.inflate with
 * R.layout.play_fragment. The bind overloads wrap an already inflated view. Calls without a
 * DataBindingComponent use the default one.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quadalio.xiaoyustory.R;

public abstract class PlayFragmentBinding extends ViewDataBinding {
  /**
   * The drawer layout from play_fragment. It is final and assigned once by the constructor.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A frame container named flMain, filled once from the constructor argument.
   */
  @NonNull
  public final FrameLayout flMain;

  /**
   * A frame container named flMenu, also assigned once in the constructor.
   */
  @NonNull
  public final FrameLayout flMenu;

  protected PlayFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      DrawerLayout drawerLayout, FrameLayout flMain, FrameLayout flMenu) {
    super(bindingComponent, root, localFieldCount);
    this.drawerLayout = drawerLayout;
    this.flMain = flMain;
    this.flMenu = flMenu;
  }

  @NonNull
  public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because play_fragment is the layout tied to this binding class. attachToRoot
    // decides whether the tree is added to root.
    return (PlayFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.play_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent or attaching, so the caller must add getRoot() itself.
    return (PlayFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.play_fragment, null, false, bindingComponent);
  }

  public static PlayFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PlayFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from play_fragment, using the inherited protected bind.
    return (PlayFragmentBinding)bind(bindingComponent, view, R.layout.play_fragment);
  }
}

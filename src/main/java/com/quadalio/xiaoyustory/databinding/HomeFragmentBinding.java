/*
 * Gives typed access to the background ImageView, the HomeRecyclerView and the category
 * TvRecyclerView of the home_fragment layout. It holds a HomeViewModel as its only bindable
 * variable. Callers inflate or bind through the static overloads, which pass
 * R.layout.home_fragment and a binding component to DataBindingUtil, using its default when none
 * is given. setHomeViewModel is left to a concrete subclass, and getHomeViewModel returns whatever
 * that setter last stored, or null before any call.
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
import android.widget.ImageView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.home.HomeRecyclerView;
import com.quadalio.xiaoyustory.home.HomeViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final HomeRecyclerView homeRecyclerView;

  @NonNull
  public final TvRecyclerView categoryRecyclerView;

  @Bindable
  protected HomeViewModel homeViewModel;

  /**
   * The views arrive in this order from the subclass once the layout has been located.
   */
  protected HomeFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundView, HomeRecyclerView homeRecyclerView,
      TvRecyclerView categoryRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.homeRecyclerView = homeRecyclerView;
    this.categoryRecyclerView = categoryRecyclerView;
  }

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return homeViewModel;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated layout is added to that parent.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.home_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller attaches getRoot() to a container itself.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.home_fragment, null, false, bindingComponent);
  }

  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should have been inflated from home_fragment for the cast to this type to hold.
   */
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (HomeFragmentBinding)bind(bindingComponent, view, R.layout.home_fragment);
  }
}

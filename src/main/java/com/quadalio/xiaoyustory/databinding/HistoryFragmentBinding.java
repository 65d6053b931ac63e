/*
 * Gives typed access to the empty-history ImageView and the TvRecyclerView of the
 * histroty_fragment layout; no variables are bound. Each inflate overload and bind resolves to
 * DataBindingUtil with R.layout.histroty_fragment and a binding component, DataBindingUtil's
 * default when the caller gives none. A concrete subclass passes the located views to the
 * constructor. Showing or hiding the empty view against the list is left to callers, because the
 * binding sets neither.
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

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.quadalio.xiaoyustory.R;

public abstract class HistoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyHistoryView;

  @NonNull
  public final TvRecyclerView historyRecyclerView;

  /**
   * The subclass passes the image view and the list view in this parameter order.
   */
  protected HistoryFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyHistoryView, TvRecyclerView historyRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHistoryView = emptyHistoryView;
    this.historyRecyclerView = historyRecyclerView;
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.histroty_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.histroty_fragment, null, false, bindingComponent);
  }

  public static HistoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, so the view should come from histroty_fragment.
   */
  public static HistoryFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (HistoryFragmentBinding)bind(bindingComponent, view, R.layout.histroty_fragment);
  }
}

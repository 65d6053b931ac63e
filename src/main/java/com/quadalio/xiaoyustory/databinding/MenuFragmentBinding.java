/*
 * Gives typed access to the menu_fragment layout: a ListView plus two bindable variables, an
 * adapter and an item click listener. The setters for those variables are abstract;
 * MenuFragmentBindingImpl stores the value and later pushes it into the list. All inflate
 * overloads end in DataBindingUtil.inflate with R.layout.menu_fragment. The bind overloads wrap a
 * view that was already inflated from that layout. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quadalio.xiaoyustory.R;

public abstract class MenuFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once from the constructor argument, which the subclass takes from the views it mapped
   * out of the layout.
   */
  @NonNull
  public final ListView listView;

  /**
   * Returned by getAdapter; it only holds what the last setAdapter call stored, whether or not the
   * list has been rebound yet.
   */
  @Bindable
  protected BaseAdapter adapter;

  @Bindable
  protected AdapterView.OnItemClickListener onItemClickListener;

  protected MenuFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ListView listView) {
    super(bindingComponent, root, localFieldCount);
    this.listView = listView;
  }

  /**
   * The implementation stores the adapter and schedules a rebind, so the ListView receives it only
   * when executeBindings runs.
   */
  public abstract void setAdapter(@Nullable BaseAdapter adapter);

  @Nullable
  public BaseAdapter getAdapter() {
    return adapter;
  }

  public abstract void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener onItemClickListener);

  @Nullable
  public AdapterView.OnItemClickListener getOnItemClickListener() {
    return onItemClickListener;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because menu_fragment is the layout this class is bound to. attachToRoot
    // decides whether the inflated tree is added to root.
    return (MenuFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.menu_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return (MenuFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.menu_fragment, null, false, bindingComponent);
  }

  public static MenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MenuFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Uses the inherited protected bind with the menu_fragment layout id to build a binding around
    // an existing view.
    return (MenuFragmentBinding)bind(bindingComponent, view, R.layout.menu_fragment);
  }
}

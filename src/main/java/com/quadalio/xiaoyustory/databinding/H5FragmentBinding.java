/*
 * Gives typed access to the WebView of the h5_fragment layout, with no bindable variables. The
 * inflate overloads pass R.layout.h5_fragment and a binding component to DataBindingUtil.inflate,
 * using DataBindingUtil's default when none is given. bind wraps a view already inflated from that
 * layout. A concrete subclass locates the WebView and passes it to the constructor.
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
import android.webkit.WebView;

import com.quadalio.xiaoyustory.R;

public abstract class H5FragmentBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is the number of observed fields, which the subclass passes as 0.
   */
  protected H5FragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, WebView webView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated layout is added to that parent.
   */
  @NonNull
  public static H5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static H5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.h5_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static H5FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static H5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.h5_fragment, null, false, bindingComponent);
  }

  public static H5FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should come from h5_fragment for the cast to this type to hold.
   */
  public static H5FragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (H5FragmentBinding)bind(bindingComponent, view, R.layout.h5_fragment);
  }
}

/*
 * Declares the abstract binding for the series fragment layout. Fifteen final view references are
 * set once by the constructor. Four @Bindable variables (view model, adapter, focus listener and
 * checked flag) have setters that a subclass supplies and getters that return the stored field.
 * Static inflate and bind overloads fill in the default DataBindingComponent when none is given,
 * route through DataBindingUtil or ViewDataBinding with R.layout.series_fragment, and cast the
 * result to this type.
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.series.SeriesViewModel;
import com.quadalio.xiaoyustory.widget.CustomWebView;
import com.quadalio.xiaoyustory.widget.FlowLayout;

public abstract class SeriesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final TextView storyCount;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TvRecyclerView episodeList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FlowLayout tagLayout;

  @NonNull
  public final CustomWebView descriptionWeb;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView updateText;

  @Bindable
  protected SeriesViewModel mViewModel;

  @Bindable
  protected BaseAdapter mAdapter;

  /**
   * Nullable like the other variables; getFocusChangeListener returns whatever was last stored.
   */
  @Bindable
  protected View.OnFocusChangeListener mFocusChangeListener;

  /**
   * A boxed Boolean, so null is a third state distinct from false.
   */
  @Bindable
  protected Boolean mChecked;

  /**
   * Views arrive in this fixed order and are assigned as given; a subclass must pass them in the
   * order and types declared.
   */
  protected SeriesFragmentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView storyTitle, TextView storyCount, ImageView posterImage,
      FrameLayout rootContainer, ImageView backImage, ImageView playImage,
      TvRecyclerView episodeList, TextView emptyText, LinearLayout headerLayout,
      LinearLayout contentLayout, FlowLayout tagLayout, CustomWebView descriptionWeb,
      ImageView favoriteImage, TextView ratingText, TextView updateText) {
    super(bindingComponent, root_, localFieldCount);
    this.storyTitle = storyTitle;
    this.storyCount = storyCount;
    this.posterImage = posterImage;
    this.rootContainer = rootContainer;
    this.backImage = backImage;
    this.playImage = playImage;
    this.episodeList = episodeList;
    this.emptyText = emptyText;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.tagLayout = tagLayout;
    this.descriptionWeb = descriptionWeb;
    this.favoriteImage = favoriteImage;
    this.ratingText = ratingText;
    this.updateText = updateText;
  }

  /**
   * Storage is left to the subclass; getViewModel only returns mViewModel.
   */
  public abstract void setViewModel(@Nullable SeriesViewModel viewModel);

  @Nullable
  public SeriesViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BaseAdapter adapter);

  @Nullable
  public BaseAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setFocusChangeListener(@Nullable View.OnFocusChangeListener focusChangeListener);

  @Nullable
  public View.OnFocusChangeListener getFocusChangeListener() {
    return mFocusChangeListener;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static SeriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SeriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent; the caller must add the root view.
    return (SeriesFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.series_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static SeriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SeriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Passing the parent gives the root its layout parameters; attachToRoot decides whether the
    // root is also added to it.
    return (SeriesFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.series_fragment, root, attachToRoot, bindingComponent);
  }

  public static SeriesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SeriesFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing series_fragment view rather than inflating one.
    return (SeriesFragmentBinding)bind(bindingComponent, view, R.layout.series_fragment);
  }
}

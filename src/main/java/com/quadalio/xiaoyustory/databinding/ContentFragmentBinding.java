/*
 * Gives typed access to the views of the content_fragment layout and holds three bindable values
 * for it: a click listener, a PlayViewModel and a title. The static inflate and bind overloads
 * hand the work to DataBindingUtil with R.layout.content_fragment. They use the caller's binding
 * component, or DataBindingUtil's default when none is given. The object they return is a concrete
 * subclass that supplies the view fields and implements the setters. The getters only read back
 * what a setter stored, so each returns null until its setter has run.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.play.PlayViewModel;
import com.quadalio.xiaoyustory.widget.RotateView;

public abstract class ContentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout courseIconContainer;

  @NonNull
  public final RotateView courseIcon;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final SeekBar progressSeekBar;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected PlayViewModel playViewModel;

  @Bindable
  protected String title;

  /**
   * Receives every view already found in the inflated tree, in a fixed parameter order that the
   * subclass must follow when it passes its array entries; _localFieldCount is the number of
   * observable fields that subclass tracks.
   */
  protected ContentFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, FrameLayout courseIconContainer,
      RotateView courseIcon, ImageView favoriteButton, RelativeLayout loadingLayout,
      ImageView playButton, TextView titleText, ImageView forwardButton, ImageView rewindButton,
      ImageView stopButton, RelativeLayout progressContainer, SeekBar progressSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.courseIconContainer = courseIconContainer;
    this.courseIcon = courseIcon;
    this.favoriteButton = favoriteButton;
    this.loadingLayout = loadingLayout;
    this.playButton = playButton;
    this.titleText = titleText;
    this.forwardButton = forwardButton;
    this.rewindButton = rewindButton;
    this.stopButton = stopButton;
    this.progressContainer = progressContainer;
    this.progressSeekBar = progressSeekBar;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind; null is accepted and
   * is then set on the buttons as null.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setPlayViewModel(@Nullable PlayViewModel playViewModel);

  @Nullable
  public PlayViewModel getPlayViewModel() {
    return playViewModel;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated layout is added to that parent.
   */
  @NonNull
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.content_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.content_fragment, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from content_fragment; the cast below assumes it came from that
   * layout.
   */
  public static ContentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ContentFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ContentFragmentBinding)bind(bindingComponent, view, R.layout.content_fragment);
  }
}

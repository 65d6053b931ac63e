/*
 * Gives typed access to the mine_fragment layout's named views: six image icons, a user row and a
 * name label. It also holds one bindable MineViewModel. setViewModel is abstract;
 * MineFragmentBindingImpl stores the model and reads its LiveData fields to set text and
 * visibility. The inflate overloads go through DataBindingUtil.inflate with
 * R.layout.mine_fragment. The bind overloads wrap an already inflated view. The default
 * DataBindingComponent is used when none is given.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.mine.MineViewModel;

public abstract class MineFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and filled once by the constructor from the views the subclass
   * mapped.
   */
  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final ImageView ivUserPicture;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the model given to the last setViewModel call. It stays null until that call, and the
   * subclass then leaves views at their defaults.
   */
  @Bindable
  protected MineViewModel mViewModel;

  protected MineFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView ivAbout, ImageView ivHelp, ImageView ivFeedback, ImageView ivSetting,
      ImageView ivUpdate, ImageView ivUserPicture, LinearLayout layoutUser, TextView tvName) {
    super(bindingComponent, root, localFieldCount);
    this.ivAbout = ivAbout;
    this.ivHelp = ivHelp;
    this.ivFeedback = ivFeedback;
    this.ivSetting = ivSetting;
    this.ivUpdate = ivUpdate;
    this.ivUserPicture = ivUserPicture;
    this.layoutUser = layoutUser;
    this.tvName = tvName;
  }

  /**
   * The implementation stores the model and schedules a rebind instead of updating the views
   * immediately.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on mine_fragment being the layout tied to this binding class. root and
    // attachToRoot are passed to the inflater unchanged.
    return (MineFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.mine_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent or attaching, so the caller places getRoot() itself.
    return (MineFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.mine_fragment, null, false, bindingComponent);
  }

  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MineFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Builds the binding for a view already inflated from mine_fragment, using the inherited
    // protected bind.
    return (MineFragmentBinding)bind(bindingComponent, view, R.layout.mine_fragment);
  }
}

/*
 * Binds a PlayViewModel, a title and a click listener to the content_fragment views, updating only
 * what changed. Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind, and
 * executeBindings later takes those bits, reads the values they cover and writes them to the
 * views. Bits 0x1, 0x2, 0x4 and 0x8 stand for the view model's durationText, progressPercent,
 * favorite and positionText LiveData. Bits 0x10, 0x20 and 0x40 stand for the clickListener, title
 * and playViewModel variables, and 0x80 for a full refresh. After construction, each change to
 * mDirtyFlags happens inside synchronized(this).
 */
package com.quadalio.xiaoyustory.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.play.PlayViewModel;

public class ContentFragmentBindingImpl extends ContentFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // IDs of views that only need locating get slots 10 to 14 of the array that mapBindings fills;
    // slots 0 to 9 hold the views the layout marks for binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.course_icon_container_fl, 10);
    sViewsWithIds.put(R.id.course_icon_iv, 11);
    sViewsWithIds.put(R.id.progress_container, 12);
    sViewsWithIds.put(R.id.loading_layout, 13);
    sViewsWithIds.put(R.id.audio_progress_bar, 14);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView nameText;
  @NonNull
  private final TextView timeText;
  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces the value with 0x80.
   */
  private long mDirtyFlags = -1L;

  public ContentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view once and returns a 15-slot array of views, which the private
    // constructor casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ContentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of LiveData slots later used with updateLiveDataRegistration. Each array
    // index must line up with the base constructor's parameter order, or a view lands in the wrong
    // field or its cast throws.
    super(bindingComponent, root, 4
        , (android.widget.ProgressBar) bindings[14]
        , (android.widget.FrameLayout) bindings[10]
        , (com.quadalio.xiaoyustory.widget.RotateView) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.SeekBar) bindings[3]
        );
    // Removes the tags that mapBindings used to locate each bound view, leaving the tag free for
    // other use.
    this.favoriteButton.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (android.widget.TextView) bindings[2];
    this.nameText.setTag(null);
    this.timeText = (android.widget.TextView) bindings[4];
    this.timeText.setTag(null);
    this.playButton.setTag(null);
    this.titleText.setTag(null);
    this.forwardButton.setTag(null);
    this.rewindButton.setTag(null);
    this.stopButton.setTag(null);
    this.progressSeekBar.setTag(null);
    // Stores this binding on the root so a later bind of the same root can return it;
    // invalidateAll then schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is part of every mask tested in executeBindings, so the next pass rewrites every
      // bound view.
      mDirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id matches the one the corresponding setter passes to notifyPropertyChanged. An unknown
    // id returns false and changes nothing, and a value of the wrong type throws
    // ClassCastException.
    if (9 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (7 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (8 == variableId) {
      setPlayViewModel((com.quadalio.xiaoyustory.play.PlayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Property listeners hear of the change at once, but the buttons get the new listener only
    // when executeBindings runs.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  public void setPlayViewModel(@Nullable PlayViewModel playViewModel) {
    this.playViewModel = playViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 durationText, 1
    // progressPercent, 2 favorite, 3 positionText. A true return tells the base class to request a
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeName((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeIndex((MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeFavorite((MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeLabel((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeName(MutableLiveData<String> PlayViewModel0Name, int fieldId) {
    // Only fieldId 0, meaning the whole LiveData value, sets the bit; any other id returns false
    // and leaves the flags as they were.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIndex(MutableLiveData<Integer> PlayViewModel0Index, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFavorite(MutableLiveData<Boolean> PlayViewModel0Favorite, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLabel(MutableLiveData<String> PlayViewModel0Label, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setter called during this pass sets
      // fresh bits for the next pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.arch.lifecycle.MutableLiveData<String> playViewModelName = null;
    java.lang.Integer playViewModelIndexGetValue = null;
    android.arch.lifecycle.MutableLiveData<String> playViewModelLabel = null;
    int playViewModelIndexProgressPercentGetValueInt = 0;
    android.view.View.OnClickListener clickListener = this.clickListener;
    java.lang.String playViewModelNameDurationText = null;
    java.lang.String playViewModelIndexPositionText = null;
    android.graphics.drawable.Drawable playViewModelFavoriteButtonAndroidDrawablePlayCollectedPlayViewModelFavoriteButtonAndroidDrawableFavorite = null;
    boolean playViewModelFavoriteGetValue = false;
    com.quadalio.xiaoyustory.play.PlayViewModel playViewModel = this.playViewModel;
    android.arch.lifecycle.MutableLiveData<Boolean> playViewModelFavorite = null;
    android.arch.lifecycle.MutableLiveData<Integer> playViewModelIndex = null;
    java.lang.String title = this.title;

    // 0xcf is the four LiveData bits plus 0x40 and 0x80, so the view model is read again when it
    // is replaced, refreshed in full, or one of its observed values changes.
    if ((dirtyFlags & 0xcfL) != 0) {
      if ((dirtyFlags & 0xc1L) != 0) {
        if (playViewModel != null) {
          // read playViewModel.durationText
          playViewModelName = playViewModel.durationText;
        }
        // Registering slot 0 with the current LiveData replaces any earlier observation. With a
        // null view model it passes null, which stops observing, and timeText later receives null.
        updateLiveDataRegistration(0, playViewModelName);

        if (playViewModelName != null) {
          // read playViewModel.durationText.getValue()
          playViewModelNameDurationText = playViewModelName.getValue();
        }
      }
      // A null progressPercent or a null value unboxes to 0, so the seek bar goes to 0 when no
      // view model is set.
      if ((dirtyFlags & 0xc2L) != 0) {
        if (playViewModel != null) {
          // read playViewModel.progressPercent
          playViewModelIndex = playViewModel.progressPercent;
        }
        updateLiveDataRegistration(1, playViewModelIndex);

        if (playViewModelIndex != null) {
          // read playViewModel.progressPercent.getValue()
          playViewModelIndexGetValue = playViewModelIndex.getValue();
        }


        // unbox playViewModel.progressPercent.getValue(), null becomes 0
        playViewModelIndexProgressPercentGetValueInt = safeUnbox(playViewModelIndexGetValue);
      }
      // true gives the play_collected drawable; false, or a null LiveData or value, gives
      // favorite. Both are loaded through favoriteButton.
      if ((dirtyFlags & 0xc4L) != 0) {
        if (playViewModel != null) {
          // read playViewModel.favorite
          playViewModelFavorite = playViewModel.favorite;
        }
        updateLiveDataRegistration(2, playViewModelFavorite);

        if (playViewModelFavorite != null) {
          // read playViewModel.favorite.getValue()
          playViewModelFavoriteGetValue = safeUnbox(playViewModelFavorite.getValue());
        }
        if((dirtyFlags & 0xc4L) != 0) {
          if(playViewModelFavoriteGetValue) {
            dirtyFlags |= 0x200L;
          }
          else {
            dirtyFlags |= 0x100L;
          }
        }


        // read playViewModel.favorite.getValue() ? @drawable/play_collected : @drawable/favorite
        playViewModelFavoriteButtonAndroidDrawablePlayCollectedPlayViewModelFavoriteButtonAndroidDrawableFavorite = playViewModelFavoriteGetValue ? getDrawableFromResource(favoriteButton, R.drawable.play_collected) : getDrawableFromResource(favoriteButton, R.drawable.favorite);
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        if (playViewModel != null) {
          // read playViewModel.positionText
          playViewModelLabel = playViewModel.positionText;
        }
        updateLiveDataRegistration(3, playViewModelLabel);

        if (playViewModelLabel != null) {
          // read playViewModel.positionText.getValue()
          playViewModelIndexPositionText = playViewModelLabel.getValue();
        }
      }
    }
    // 0x90 is the listener bit plus full refresh. All five buttons share this one listener, which
    // receives the clicked view as its argument.
    if ((dirtyFlags & 0x90L) != 0) {

      this.favoriteButton.setOnClickListener(clickListener);
      this.playButton.setOnClickListener(clickListener);
      this.forwardButton.setOnClickListener(clickListener);
      this.rewindButton.setOnClickListener(clickListener);
      this.stopButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favoriteButton, playViewModelFavoriteButtonAndroidDrawablePlayCollectedPlayViewModelFavoriteButtonAndroidDrawableFavorite);
    }
    // The positionText value goes to nameText here, and further below the durationText value goes
    // to timeText; a null string leaves the view empty.
    if ((dirtyFlags & 0xc8L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, playViewModelIndexPositionText);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, playViewModelNameDurationText);
    }
    // Example: after only setTitle, dirtyFlags is 0x20. 0x20 & 0xcf and 0x20 & 0x90 are 0, and
    // 0x20 & 0xa0 is 0x20, so only titleText is rewritten.
    if ((dirtyFlags & 0xa0L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

      android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.progressSeekBar, playViewModelIndexProgressPercentGetValueInt);
    }
  }
}

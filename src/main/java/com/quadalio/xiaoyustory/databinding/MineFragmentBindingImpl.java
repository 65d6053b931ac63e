/*
 * Keeps the profile screen in step with a MineViewModel through a six-bit dirty mask. Four
 * LiveData fields of the model are observed in slots 0–3: loggedOutVisibility, loggedInVisibility,
 * ageAndGender and nickname. A change in a slot sets bit 0x1, 0x2, 0x4 or 0x8. setViewModel sets
 * 0x10, and invalidateAll sets 0x20. executeBindings clears the mask under the lock and
 * re-registers each affected LiveData. It then writes the two text views and the visibilities of
 * four views. Only sections whose bit, or 0x10 or 0x20, is set are touched.
 */
package com.quadalio.xiaoyustory.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.mine.MineViewModel;

public class MineFragmentBindingImpl extends MineFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression are placed by id: user picture at 7,
        // update icon at 8, about icon at 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_picture, 7);
        sViewsWithIds.put(R.id.iv_update, 8);
        sViewsWithIds.put(R.id.iv_about, 9);
    }

    @NonNull
    private final FrameLayout layoutRoot;
    @NonNull
    private final TextView tvVersion;
    /**
     * Starts at -1, with all bits set, until invalidateAll in the constructor sets it to 32.
     */
    private long mDirtyFlags = -1L;

    public MineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 root FrameLayout, 1 layoutUser, 2 tvName, 3 tvVersion, 4 ivHelp, 5
        // ivSetting, 6 ivFeedback, and 7–9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 reserves the observer slots 0–3. The arguments follow the superclass
        // parameter order, not the index order; for example, ivAbout comes from index 9.
        super(bindingComponent, root, 4
                , (ImageView) bindings[9]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
        );
        // Only views that were found by binding tag get their tags cleared. ivAbout, ivUpdate and
        // ivUserPicture were found by id and are left alone.
        this.ivHelp.setTag(null);
        this.ivFeedback.setTag(null);
        this.ivSetting.setTag(null);
        this.layoutUser.setTag(null);
        this.layoutRoot = (FrameLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvVersion = (TextView) bindings[3];
        this.tvVersion.setTag(null);
        this.tvName.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit, and every section mask in executeBindings contains it.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings. Any
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstVisibility((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondVisibility((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelFirstText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstVisibility(MutableLiveData<Integer> viewModelFirstVisibility, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the slot dirty. Any other id
        // returns false and leaves the mask alone.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondVisibility(MutableLiveData<Integer> viewModelSecondVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondText(MutableLiveData<String> viewModelSecondText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstText(MutableLiveData<String> viewModelFirstText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the only variable id this binding accepts. Other ids return false without changing
        // the model.
        if (8 == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every section mask contains 0x10, so a new model re-reads and re-registers all four
            // LiveData slots.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // These are the values used when the model or a LiveData is null: visibility 0, which
        // equals View.VISIBLE, and null text.
        int viewModelFirstVisibilityViewVISIBLEViewGONE = 0;
        MutableLiveData<String> viewModelSecondText = null;
        java.lang.String viewModelSecondTextGetValue = null;
        int viewModelSecondVisibilityViewVISIBLEViewGONE = 0;
        MutableLiveData<Integer> viewModelFirstVisibility = null;
        MutableLiveData<Integer> viewModelSecondVisibility = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineViewModel viewModel = mViewModel;
        java.lang.String viewModelFirstTextGetValue = null;
        MutableLiveData<String> viewModelFirstText = null;

        // 0x3f covers all six bits. Each inner mask is 0x30 plus one LiveData bit; for example,
        // 0x31 is loggedOutVisibility.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

						if (viewModel != null) {
							viewModelFirstVisibility = viewModel.loggedOutVisibility;
						}
						// Registering runs even when the LiveData is null. This moves slot 0 off
						// the previous model's LiveData, so that model's changes stop dirtying
						// this binding.
						updateLiveDataRegistration(0, viewModelFirstVisibility);


						if (viewModelFirstVisibility != null) {
							java.lang.Integer viewModelFirstVisibilityGetValue = viewModelFirstVisibility.getValue();


								// safeUnbox turns a null Integer into 0, so an unset LiveData
								// leaves the view visible.
								viewModelFirstVisibilityViewVISIBLEViewGONE = safeUnbox(viewModelFirstVisibilityGetValue);
						}
            }
            if ((dirtyFlags & 0x32L) != 0) {

						if (viewModel != null) {
							viewModelSecondVisibility = viewModel.loggedInVisibility;
						}
						updateLiveDataRegistration(1, viewModelSecondVisibility);


						if (viewModelSecondVisibility != null) {
							java.lang.Integer viewModelSecondVisibilityGetValue = viewModelSecondVisibility.getValue();


								viewModelSecondVisibilityViewVISIBLEViewGONE = safeUnbox(viewModelSecondVisibilityGetValue);
						}
            }
            if ((dirtyFlags & 0x34L) != 0) {

						if (viewModel != null) {
							viewModelSecondText = viewModel.ageAndGender;
						}
						updateLiveDataRegistration(2, viewModelSecondText);


						if (viewModelSecondText != null) {
							viewModelSecondTextGetValue = viewModelSecondText.getValue();
						}
            }
            if ((dirtyFlags & 0x38L) != 0) {

						if (viewModel != null) {
							viewModelFirstText = viewModel.nickname;
						}
						updateLiveDataRegistration(3, viewModelFirstText);


						if (viewModelFirstText != null) {
							viewModelFirstTextGetValue = viewModelFirstText.getValue();
						}
            }
        }
        // tvVersion shows the ageAndGender text, and tvName below shows nickname.
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelSecondTextGetValue);
        }
        // Example: nickname changes, so slot 3 sets 0x8. Because 0x8 & 0x38 is nonzero and 0x8
        // misses 0x34, 0x32 and 0x31, only tvName is rewritten.
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelFirstTextGetValue);
        }
        // One value drives three views: the feedback icon, the setting icon and the user row all
        // follow loggedInVisibility.
        if ((dirtyFlags & 0x32L) != 0) {

            this.ivFeedback.setVisibility(viewModelSecondVisibilityViewVISIBLEViewGONE);
            this.ivSetting.setVisibility(viewModelSecondVisibilityViewVISIBLEViewGONE);
            this.layoutUser.setVisibility(viewModelSecondVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // ivHelp alone follows loggedOutVisibility.
            this.ivHelp.setVisibility(viewModelFirstVisibilityViewVISIBLEViewGONE);
        }
    }
}

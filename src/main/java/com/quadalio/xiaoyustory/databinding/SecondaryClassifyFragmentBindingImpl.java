/*
 * Binds the secondary classify fragment layout to a ClassifyViewModel. setClassifyViewModel stores
 * the model and marks it dirty. executeBindings later reads three LiveData fields from the model,
 * observes them in local slots 0 to 2, and pushes their values into the classify icon, the primary
 * list and the slide menu. onFieldChange routes LiveData change callbacks to per-slot handlers
 * that each set one dirty bit. All bits live in mDirtyFlags, guarded by synchronizing on this, and
 * requestRebind schedules the pass that consumes them.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.adapter.menu.MenuBindingAdapter;
import com.quadalio.xiaoyustory.classify.ClassifyViewModel;
import com.quadalio.xiaoyustory.classify.secondary.SecondaryClassifyRecyclerView;
import com.quadalio.xiaoyustory.classify.secondary.SecondaryStoryRecyclerView;
import com.quadalio.xiaoyustory.widget.SlidMenu;

public class SecondaryClassifyFragmentBindingImpl extends SecondaryClassifyFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView classifyIcon;
    /**
     * Bit layout: 0x1 is slot 0, 0x2 slot 1, 0x4 slot 2, 0x8 a replaced view model, and 0x10
     * invalidate all.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_secondary_classify_sub_view, 4);
        sViewsWithIds.put(R.id.rv_secondary_story_view, 5);
    }

    public SecondaryClassifyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 4 and 5 come from the id map, slot 0 is the root FrameLayout, and slots 1 to
        // 3 are the three views whose state executeBindings writes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SecondaryClassifyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots that onFieldChange and
        // updateLiveDataRegistration index into.
        super(bindingComponent, root, 3
                , (SecondaryClassifyRecyclerView) bindings[2]
                , (SecondaryClassifyRecyclerView) bindings[4]
                , (SecondaryStoryRecyclerView) bindings[5]
                , (SlidMenu) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.classifyIcon = (ImageView) bindings[3];
        this.classifyIcon.setTag(null);
        this.primaryList.setTag(null);
        this.slideMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone satisfies every mask tested in executeBindings, so the next pass
            // refreshes all three views.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the same id that setClassifyViewModel announces through notifyPropertyChanged; any
        // other id returns false.
        if (8 == variableId) {
            setClassifyViewModel((ClassifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClassifyViewModel(@Nullable ClassifyViewModel ClassifyViewModel) {
        this.mClassifyViewModel = ClassifyViewModel;
        synchronized (this) {
            // Setting 0x8 makes all three LiveData slots re-read from the new model, because every
            // inner mask in executeBindings includes it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFirstIntegerChanged((android.arch.lifecycle.MediatorLiveData<Integer>) object, fieldId);
            case 1:
                return onBooleanChanged((android.arch.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onSecondIntegerChanged((android.arch.lifecycle.MediatorLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onFirstIntegerChanged(android.arch.lifecycle.MediatorLiveData<Integer> firstInteger, int fieldId) {
        // Only a fieldId of 0, a change to the LiveData value as a whole, marks slot 0 dirty;
        // returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBooleanChanged(android.arch.lifecycle.MutableLiveData<Boolean> showMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondIntegerChanged(android.arch.lifecycle.MediatorLiveData<Integer> secondInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean classifyViewModelShowMenuValue = null;
        int classifyViewModelIconVisibilityInt = 0;
        int classifyViewModelPrimaryListVisibilityInt = 0;
        ClassifyViewModel classifyViewModel = this.mClassifyViewModel;

        // 0x1f covers every bit; each inner mask picks one slot plus 0x8 and 0x10. For example, a
        // slot-2 change gives 0x4, which matches only 0x1c.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                android.arch.lifecycle.MediatorLiveData<Integer> classifyViewModelIconVisibility = null;
                if (classifyViewModel != null) {
                    classifyViewModelIconVisibility = classifyViewModel.contentVisibility;
                }
                // Re-points slot 0 at the current contentVisibility so that a replaced model stops
                // being observed; with no model, null is registered.
                updateLiveDataRegistration(0, classifyViewModelIconVisibility);
                // safeUnbox turns a null value or an absent LiveData into 0, which
                // View.setVisibility treats as VISIBLE.
                classifyViewModelIconVisibilityInt = ViewDataBinding.safeUnbox(
                        classifyViewModelIconVisibility != null ? classifyViewModelIconVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                android.arch.lifecycle.MutableLiveData<Boolean> classifyViewModelShowMenu = null;
                if (classifyViewModel != null) {
                    // Slot 1 observes the model's loading LiveData. Its Boolean stays null when
                    // there is no model or no value, and that null reaches setShowMenu.
                    classifyViewModelShowMenu = classifyViewModel.loading;
                }
                updateLiveDataRegistration(1, classifyViewModelShowMenu);
                if (classifyViewModelShowMenu != null) {
                    classifyViewModelShowMenuValue = classifyViewModelShowMenu.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                android.arch.lifecycle.MediatorLiveData<Integer> classifyViewModelPrimaryListVisibility = null;
                if (classifyViewModel != null) {
                    classifyViewModelPrimaryListVisibility = classifyViewModel.loadingVisibility;
                }
                updateLiveDataRegistration(2, classifyViewModelPrimaryListVisibility);
                classifyViewModelPrimaryListVisibilityInt = ViewDataBinding.safeUnbox(
                        classifyViewModelPrimaryListVisibility != null ? classifyViewModelPrimaryListVisibility.getValue() : null);
            }
        }
        // The view setters run after all reads, and only for slots whose bits matched, so views
        // that were not touched keep their state.
        if ((dirtyFlags & 0x19L) != 0) {
            this.classifyIcon.setVisibility(classifyViewModelIconVisibilityInt);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.primaryList.setVisibility(classifyViewModelPrimaryListVisibilityInt);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            MenuBindingAdapter.setShowMenu(this.slideMenu, classifyViewModelShowMenuValue);
        }
    }
}

/*
 * Concrete binding for activity_main: it maps the layout's views, keeps a bit set of pending
 * changes, and on each binding pass puts viewModel.currentTime into textView and the click
 * listener onto container. Setters and the LiveData callback only set bits and ask for a rebind.
 * executeBindings later reads and clears the bits under the lock and applies only the affected
 * views. The constructor must end with invalidateAll so that the first pass sets everything.
 */
package com.quadalio.xiaoyustory.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.quadalio.xiaoyustory.MainViewModel;
import com.quadalio.xiaoyustory.R;

/**
 * Dirty bits, listed in the mapping below, record what changed since the last executeBindings(). executeBindings() rebinds
 * only the views whose bits are set.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // musicBar has only an id, so its index 3 comes from this table; indices 0 to 2 come from
        // binding tags during mapBindings.
        sViewsWithIds.put(R.id.music_bar, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, one slot per view known to this binding, before the
        // private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, number 0, which executeBindings uses for
        // viewModel.currentTime.
        super(bindingComponent, root, 1
            , (com.quadalio.xiaoyustory.widget.music.SLoadingIndicatorView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Binding tags are cleared once the views are mapped, so afterwards the views' tag field
        // holds null.
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: bit 0x8 alone passes both masks in executeBindings, so
                // every view is rebound.
                mDirtyFlags = 0x8L;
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
        // Ids 9 and 8 match the ones the two setters send with notifyPropertyChanged; any other id
        // returns false so the caller can tell it was not taken.
        if (9 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (8 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Setting the field alone changes no view. This bit is what lets executeBindings() reapply the
            // listener, since 0x2 is in its 0xa mask.
            mDirtyFlags |= 0x2L;
        }
        // Same id that setVariable routes to this setter, so property-change listeners on the
        // binding hear of the new listener.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside 0xd, so the next pass re-reads currentTime from the new model and
            // resets the text, but leaves the listener alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered for viewModel.currentTime in executeBindings; any
                // other slot reports no change.
                return onChangeViewModelText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(MutableLiveData<String> ViewModelText, int fieldId) {
        // fieldId 0 stands for a change of the whole value; returning true lets the base class
        // schedule a rebind, which re-reads the text because 0x1 is in 0xd.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then clear, under the lock, so changes that arrive during the pass set fresh
            // bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        MutableLiveData<String> viewModelCurrentTime = null;
        com.quadalio.xiaoyustory.MainViewModel viewModel = mViewModel;

        // Example: after setViewModel alone, dirty is 0x4; 0x4 & 0xd is nonzero so the text branch
        // runs, while 0x4 & 0xa is 0 so container keeps its listener.
        if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentTime
                        viewModelCurrentTime = viewModel.currentTime;
                    }
                    // Runs even when the model is null, so slot 0 then observes nothing and an old
                    // model's LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelCurrentTime);

                    if (viewModelCurrentTime != null) {
                        // read viewModel.currentTime.getValue()
                        viewModelText = viewModelCurrentTime.getValue();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // viewModelText stays null when the model or its LiveData is null, and that null is
            // what the adapter receives.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentTime
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}

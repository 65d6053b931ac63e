/*
 * Concrete binding for the search screen. It finds eleven views, watches three LiveData<Boolean>
 * fields of the bound SearchViewModel, turns their values into view visibility, and sets the click
 * listener on searchButton. Setters and LiveData callbacks only OR bits into dirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under the lock, re-reads
 * only the parts whose bits are set, re-registers the LiveData observers and applies visibility.
 * With no view model set, every state reads as false.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mimelor.tvkeyboard.TvKeyBoard;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.search.SearchViewModel;
import com.quadalio.xiaoyustory.widget.FlowLayout;

public class SearchFragmentBindingImpl extends SearchFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 8 to 10 are looked up by id. Slots 0 to 7 are absent from this table, so
        // mapBindings finds them by their binding tags, which the constructor then clears with
        // setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_keyboard_gv, 8);
        sViewsWithIds.put(R.id.history_fl, 9);
        sViewsWithIds.put(R.id.hot_fl, 10);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Kept private because only executeBindings uses these views, to set the visibility of each
     * one.
     */
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final FrameLayout emptyHintLayout;
    @NonNull
    private final LinearLayout historyHeaderLayout;
    @NonNull
    private final ImageView clearHistoryIcon;
    @NonNull
    private final TextView clearHistoryText;

    /**
     * Bit layout: 0x1, 0x2 and 0x4 mark a change in loadingVisible, resultVisible and
     * emptyVisible; 0x8 marks the click listener; 0x40 the view model; 0x80 a full rebind.
     * Starting at -1 keeps the binding pending until invalidateAll sets 0x80.
     */
    private long dirtyFlags = -1;
    /**
     * Observer slot indexes. Each must equal the first argument of its updateLiveDataRegistration
     * call and stay below the count of 3 passed to the superclass.
     */
    private static final int REBIND_CLEAR_STATE = 0;
    private static final int REBIND_HISTORY_STATE = 1;
    private static final int REBIND_EMPTY_STATE = 2;

    public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: the root plus ten views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots.
        super(bindingComponent, root, 3
            , (ImageView) bindings[3]
            , (FlowLayout) bindings[9]
            , (FlowLayout) bindings[10]
            , (TvKeyBoard) bindings[8]
            , (TvRecyclerView) bindings[5]
            );
        // Clears the tag each view was found by. rootLayout is cleared too, before setRootTag
        // records this binding on root.
        this.searchButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.emptyHintLayout = (FrameLayout) bindings[2];
        this.emptyHintLayout.setTag(null);
        this.historyHeaderLayout = (LinearLayout) bindings[4];
        this.historyHeaderLayout.setTag(null);
        this.clearHistoryIcon = (ImageView) bindings[6];
        this.clearHistoryIcon.setTag(null);
        this.clearHistoryText = (TextView) bindings[7];
        this.clearHistoryText.setTag(null);
        this.resultList.setTag(null);
        setRootTag(root);
        // Schedules the first pass; its 0x80 bit makes every block in executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies inside every mask that executeBindings tests (0xc7, 0xc1, 0xc2, 0xc4
                // and 0x88), so one pass recomputes and applies all values.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter: 9 is the click listener, 4 the adapter, 2 the
        // item-click listener and 8 the view model. Any other id returns false and changes
        // nothing. A value of the wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (9 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setAdapter((BaseAdapter) variable);
        }
        else if (2 == variableId) {
            setOnItemClickListener((AdapterView.OnItemClickListener) variable);
        }
        else if (8 == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // Marks bit 0x8 so the next pass re-applies the listener to searchButton, then reports
        // property 9 to listeners of this binding.
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable BaseAdapter adapter) {
        // Stored only: no bit is set, no rebind is requested, and executeBindings never reads this
        // field.
        this.mAdapter = adapter;
    }
    @Override
    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener onItemClickListener) {
        // Likewise stored only, with no flag and no rebind.
        this.mOnItemClickListener = onItemClickListener;
    }
    @Override
    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        // Bit 0x40 makes the next pass read all three LiveData fields from the new model and move
        // the observers to them.
        this.mSearchViewModel = searchViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a watched LiveData changes. localFieldId is the slot given to
        // updateLiveDataRegistration. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
        case REBIND_CLEAR_STATE :
            return onChangeSearchViewModelClearState((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case REBIND_HISTORY_STATE :
            return onChangeSearchViewModelHistoryState((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case REBIND_EMPTY_STATE :
            return onChangeSearchViewModelEmptyState((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewModelClearState(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> searchViewModelClearState, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; only then is bit 0x1 set. Any
        // other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelHistoryState(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> searchViewModelHistoryState, int fieldId) {
        // Same rule as above, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelEmptyState(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> searchViewModelEmptyState, int fieldId) {
        // Same rule as above, setting bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means bits set by a setter during this
            // pass survive for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        SearchViewModel searchViewModel = mSearchViewModel;
        // These start at 0, which equals View.VISIBLE. Each is applied only under the same mask
        // that computed it, so a default never reaches a view.
        int searchViewModelClearStateViewGONEViewVISIBLE = 0;
        int searchViewModelClearStateViewVISIBLEViewGONE = 0;
        int searchViewModelHistoryStateViewVISIBLEViewGONE = 0;
        int searchViewModelHistoryStateViewGONEViewVISIBLE = 0;
        int searchViewModelEmptyStateViewVISIBLEViewGONE = 0;

        // bits 0-2: the three state values, 0x40: the view model, 0x80: full rebind
        if ((dirtyFlags & 0xc7L) != 0) {

            // Runs when loadingVisible changed (0x1), the model changed (0x40) or a full rebind is
            // due (0x80). For example, with flags of 0x2 alone this block is skipped, and the
            // three views it drives keep their current visibility.
            if ((dirtyFlags & 0xc1L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> searchViewModelClearState = null;
                if (searchViewModel != null) {
                    // read searchViewModel.loadingVisible
                    searchViewModelClearState = searchViewModel.loadingVisible;
                }
                // Moves observer slot 0 to the current LiveData, or drops it when the model is
                // null. Later changes then arrive through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, searchViewModelClearState);

                // read searchViewModel.loadingVisible.getValue() == true
                boolean searchViewModelClearStateValue = safeUnbox(searchViewModelClearState != null ? searchViewModelClearState.getValue() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (searchViewModelClearStateValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // A true value gives resultList GONE and both clear-history views VISIBLE; a false
                // value gives the reverse.
                searchViewModelClearStateViewGONEViewVISIBLE = (searchViewModelClearStateValue) ? View.GONE : View.VISIBLE;
                searchViewModelClearStateViewVISIBLEViewGONE = (searchViewModelClearStateValue) ? View.VISIBLE : View.GONE;
            }

            // Same pattern for resultVisible on slot 1, driven by bits 0x2, 0x40 and 0x80.
            if ((dirtyFlags & 0xc2L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> searchViewModelHistoryState = null;
                if (searchViewModel != null) {
                    // read searchViewModel.resultVisible
                    searchViewModelHistoryState = searchViewModel.resultVisible;
                }
                updateLiveDataRegistration(1, searchViewModelHistoryState);

                // read searchViewModel.resultVisible.getValue() == true
                boolean searchViewModelHistoryStateValue = safeUnbox(searchViewModelHistoryState != null ? searchViewModelHistoryState.getValue() : null);
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (searchViewModelHistoryStateValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                // A true value shows historyHeaderLayout and hides scrollView; a false value does
                // the opposite.
                searchViewModelHistoryStateViewVISIBLEViewGONE = (searchViewModelHistoryStateValue) ? View.VISIBLE : View.GONE;
                searchViewModelHistoryStateViewGONEViewVISIBLE = (searchViewModelHistoryStateValue) ? View.GONE : View.VISIBLE;
            }

            // Same pattern for emptyVisible on slot 2; only one visibility value is needed here.
            if ((dirtyFlags & 0xc4L) != 0) {
                android.arch.lifecycle.MutableLiveData<java.lang.Boolean> searchViewModelEmptyState = null;
                if (searchViewModel != null) {
                    // read searchViewModel.emptyVisible
                    searchViewModelEmptyState = searchViewModel.emptyVisible;
                }
                updateLiveDataRegistration(2, searchViewModelEmptyState);

                // read searchViewModel.emptyVisible.getValue() == true
                boolean searchViewModelEmptyStateValue = safeUnbox(searchViewModelEmptyState != null ? searchViewModelEmptyState.getValue() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (searchViewModelEmptyStateValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // emptyHintLayout follows the value directly: true gives VISIBLE, false gives
                // GONE.
                searchViewModelEmptyStateViewVISIBLEViewGONE = (searchViewModelEmptyStateValue) ? View.VISIBLE : View.GONE;
            }
        }
        // Mask 0x88 covers a listener change or a full rebind; the view-model bit alone does not
        // re-apply the listener.
        if ((dirtyFlags & 0x88L) != 0) {
            this.searchButton.setOnClickListener(onClickListener);
        }
        // Each visibility is applied only under the mask that computed it above. For example, when
        // resultVisible changes to true, bit 0x2 is set, so only scrollView becomes GONE and
        // historyHeaderLayout becomes VISIBLE.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.scrollView.setVisibility(searchViewModelHistoryStateViewGONEViewVISIBLE);
            this.historyHeaderLayout.setVisibility(searchViewModelHistoryStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.emptyHintLayout.setVisibility(searchViewModelEmptyStateViewVISIBLEViewGONE);
        }
        // Three views follow loadingVisible, and resultList always takes the inverse of the two
        // clear-history views.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.clearHistoryIcon.setVisibility(searchViewModelClearStateViewVISIBLEViewGONE);
            this.clearHistoryText.setVisibility(searchViewModelClearStateViewVISIBLEViewGONE);
            this.resultList.setVisibility(searchViewModelClearStateViewGONEViewVISIBLE);
        }
    }
}

/*
 * Declares handles for the search_fragment views (a search button, two FlowLayouts, a TvKeyBoard
 * and a TvRecyclerView) and four bindable variables: a SearchViewModel, a BaseAdapter, an
 * item-click listener and a click listener. Callers set the variables through the abstract setters
 * that SearchFragmentBindingImpl implements. There, the click listener and the view model trigger
 * a rebind, while the adapter and the item-click listener are only stored. The static inflate and
 * bind overloads all resolve to R.layout.search_fragment and cast the result to this type.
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
import android.widget.ImageView;

import com.mimelor.tvkeyboard.TvKeyBoard;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.search.SearchViewModel;
import com.quadalio.xiaoyustory.widget.FlowLayout;

public abstract class SearchFragmentBinding extends ViewDataBinding {
    /**
     * The subclass constructor fills these final handles once. In its executeBindings,
     * searchButton receives the click listener and resultList receives a visibility.
     */
    @NonNull
    public final ImageView searchButton;
    @NonNull
    public final FlowLayout historyFlowLayout;
    @NonNull
    public final FlowLayout hotFlowLayout;
    @NonNull
    public final TvKeyBoard keyboard;
    @NonNull
    public final TvRecyclerView resultList;

    /**
     * _localFieldCount sizes the table of observed fields; the subclass passes 3, one for each
     * LiveData it watches.
     */
    protected SearchFragmentBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount
            , ImageView searchButton
            , FlowLayout historyFlowLayout
            , FlowLayout hotFlowLayout
            , TvKeyBoard keyboard
            , TvRecyclerView resultList
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchButton = searchButton;
        this.historyFlowLayout = historyFlowLayout;
        this.hotFlowLayout = hotFlowLayout;
        this.keyboard = keyboard;
        this.resultList = resultList;
    }
    //variables
    @Nullable
    public SearchViewModel getSearchViewModel() {
        return mSearchViewModel;
    }
    @Bindable
    protected SearchViewModel mSearchViewModel;
    @Nullable
    public BaseAdapter getAdapter() {
        return mAdapter;
    }
    /**
     * setAdapter stores this without requesting a rebind, and no expression in the subclass reads
     * it.
     */
    @Bindable
    protected BaseAdapter mAdapter;
    @Nullable
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }
    /**
     * Like mAdapter, this is only stored; executeBindings never reads it.
     */
    @Bindable
    protected AdapterView.OnItemClickListener mOnItemClickListener;
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    /**
     * executeBindings reads this and sets it on searchButton whenever bit 0x8 or the full-rebind
     * bit 0x80 is dirty.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;
    //methods
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
    /**
     * Each setter is implemented in SearchFragmentBindingImpl, whose setVariable routes ids 9, 2,
     * 4 and 8 to the click, item-click, adapter and view-model setters.
     */
    public abstract void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener onItemClickListener);
    public abstract void setAdapter(@Nullable BaseAdapter adapter);
    public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; attachToRoot decides whether the view joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SearchFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.search_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent.
        return (SearchFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.search_fragment, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from search_fragment instead of creating one.
     */
    public static SearchFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SearchFragmentBinding)bind(bindingComponent, view, R.layout.search_fragment);
    }
}

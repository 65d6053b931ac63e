/*
 * Declares handles for the secondary_classify_fragment layout (two SecondaryClassifyRecyclerView
 * lists, a SecondaryStoryRecyclerView and a SlidMenu) and one bindable ClassifyViewModel variable.
 * The variable is set through the abstract setClassifyViewModel, which a subclass implements, and
 * read back through getClassifyViewModel. All inflate and bind overloads resolve to
 * R.layout.secondary_classify_fragment and cast the result to this type, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.classify.ClassifyViewModel;
import com.quadalio.xiaoyustory.classify.secondary.SecondaryClassifyRecyclerView;
import com.quadalio.xiaoyustory.classify.secondary.SecondaryStoryRecyclerView;
import com.quadalio.xiaoyustory.widget.SlidMenu;

public abstract class SecondaryClassifyFragmentBinding extends ViewDataBinding {
    /**
     * primaryList and secondaryList share one type, so only the constructor's argument order tells
     * them apart. Swapping those two arguments in a subclass would still compile but would assign
     * each handle the other's view.
     */
    @NonNull
    public final SecondaryClassifyRecyclerView primaryList;
    @NonNull
    public final SecondaryClassifyRecyclerView secondaryList;
    @NonNull
    public final SecondaryStoryRecyclerView storyList;
    @NonNull
    public final SlidMenu slideMenu;

    /**
     * _localFieldCount is passed straight to ViewDataBinding and sizes its table of observed
     * fields.
     */
    protected SecondaryClassifyFragmentBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount
            , SecondaryClassifyRecyclerView primaryList
            , SecondaryClassifyRecyclerView secondaryList
            , SecondaryStoryRecyclerView storyList
            , SlidMenu slideMenu
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.storyList = storyList;
        this.slideMenu = slideMenu;
    }
    //variables
    @Nullable
    public ClassifyViewModel getClassifyViewModel() {
        // Returns null until a model has been stored by the subclass setter.
        return mClassifyViewModel;
    }
    @Bindable
    protected ClassifyViewModel mClassifyViewModel;
    //methods
    public abstract void setClassifyViewModel(@Nullable ClassifyViewModel classifyViewModel);

    @NonNull
    public static SecondaryClassifyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the new view joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecondaryClassifyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SecondaryClassifyFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.secondary_classify_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SecondaryClassifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SecondaryClassifyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, with no parent.
        return (SecondaryClassifyFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.secondary_classify_fragment, null, false, bindingComponent);
    }

    public static SecondaryClassifyFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static SecondaryClassifyFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SecondaryClassifyFragmentBinding)bind(bindingComponent, view, R.layout.secondary_classify_fragment);
    }
}

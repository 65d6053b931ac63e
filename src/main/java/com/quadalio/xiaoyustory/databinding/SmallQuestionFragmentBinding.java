/*
 * Abstract binding for the small_question_fragment layout. It holds the five views the layout
 * exposes plus a HomeViewModel variable, and offers static inflate and bind entry points. Every
 * factory goes through DataBindingUtil with that layout id and casts the result to this type,
 * leaving setViewModel and the binding logic to a concrete subclass.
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
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.home.HomeViewModel;

public abstract class SmallQuestionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowLeft;
    @NonNull
    public final ImageView arrowRight;
    @NonNull
    public final TvRecyclerView recyclerView;
    @NonNull
    public final TextView indexTipText;
    @NonNull
    public final ImageView titleIcon;

    @Bindable
    protected HomeViewModel viewModel;

    /**
     * Stores views the subclass has already located; parameter names differ from the fields, for
     * example imgArrowLeft becomes arrowLeft and title becomes titleIcon.
     */
    protected SmallQuestionFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView imgArrowLeft, ImageView imgArrowRight,
            TvRecyclerView recyclerView, TextView indexTipText, ImageView title) {
        super(bindingComponent, root, localFieldCount);
        this.arrowLeft = imgArrowLeft;
        this.arrowRight = imgArrowRight;
        this.recyclerView = recyclerView;
        this.indexTipText = indexTipText;
        this.titleIcon = title;
    }


    @Nullable
    public HomeViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    /**
     * Overloads without a component fall back to the default DataBindingComponent; root and
     * attachToRoot act as in LayoutInflater.inflate.
     */
    @NonNull
    public static SmallQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmallQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SmallQuestionFragmentBinding) DataBindingUtil.inflate(inflater,
                R.layout.small_question_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SmallQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view's layout params are not resolved against any
     * container.
     */
    @NonNull
    public static SmallQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (SmallQuestionFragmentBinding) DataBindingUtil.inflate(inflater,
                R.layout.small_question_fragment, null, false, bindingComponent);
    }

    public static SmallQuestionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from small_question_fragment instead of inflating a new one.
     */
    public static SmallQuestionFragmentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (SmallQuestionFragmentBinding) bind(bindingComponent, view,
                R.layout.small_question_fragment);
    }

}

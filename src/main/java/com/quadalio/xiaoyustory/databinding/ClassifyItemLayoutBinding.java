/*
 * Typed handle for R.layout.classify_item_layout: a title TextView and a ClassifyRecyclerView.
 * With no variables, its static factories are the whole interface. The factories without a
 * DataBindingComponent pass the default one on, and each returns DataBindingUtil's result cast to
 * this type.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.classify.ClassifyRecyclerView;

public abstract class ClassifyItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ClassifyRecyclerView classifyList;
    @NonNull
    public final TextView titleText;

    /**
     * Views arrive already found by the subclass, in the order list, then title.
     */
    protected ClassifyItemLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
                                        int _localFieldCount, ClassifyRecyclerView classifyList,
                                        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classifyList = classifyList;
        this.titleText = titleText;
    }

    @NonNull
    public static ClassifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses android.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root and attachToRoot go straight to DataBindingUtil; a parent with attachToRoot false
        // gives the new root that parent's layout params without adding it.
        return (ClassifyItemLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.classify_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ClassifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent, so the root comes back detached and without parent layout params.
        return (ClassifyItemLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.classify_item_layout, null, false, bindingComponent);
    }

    public static ClassifyItemLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ClassifyItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from classify_item_layout; the cast holds only for that
        // layout.
        return (ClassifyItemLayoutBinding) bind(bindingComponent, view, R.layout.classify_item_layout);
    }
}

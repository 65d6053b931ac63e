/*
 * Typed handle for R.layout.classify_sub_item_layout, whose only view is a TextView. The static
 * inflate and bind overloads follow the same pattern as the other bindings: those without a
 * DataBindingComponent use the default, and each casts DataBindingUtil's result to this type.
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

public abstract class ClassifySubItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ClassifySubItemLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
                                           int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static ClassifySubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses android.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassifySubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Forwards parent and attachToRoot; with attachToRoot true the inflated text view is added
        // to root.
        return (ClassifySubItemLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.classify_sub_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ClassifySubItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassifySubItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, giving a detached root with no parent layout params.
        return (ClassifySubItemLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.classify_sub_item_layout, null, false, bindingComponent);
    }

    public static ClassifySubItemLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ClassifySubItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Looks up or creates the binding for a view already inflated from
        // classify_sub_item_layout.
        return (ClassifySubItemLayoutBinding) bind(bindingComponent, view, R.layout.classify_sub_item_layout);
    }
}

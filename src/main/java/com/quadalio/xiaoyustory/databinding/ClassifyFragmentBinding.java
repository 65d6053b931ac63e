/*
 * Typed handle for R.layout.classify_fragment, exposing its one RecyclerView. It declares no
 * variables, so the static inflate and bind overloads are its whole interface. Overloads without a
 * DataBindingComponent forward to those with one, which call DataBindingUtil with this layout id
 * and cast the result.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.xiaoyustory.R;

public abstract class ClassifyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its observer slots from it.
     */
    protected ClassifyFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
                                      int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ClassifyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses android.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassifyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Parent and attachToRoot are forwarded unchanged; with attachToRoot true the view is
        // added to root during inflation.
        return (ClassifyFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.classify_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ClassifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassifyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent, so the returned root is detached and gets no parent layout params.
        return (ClassifyFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.classify_fragment, null, false, bindingComponent);
    }

    public static ClassifyFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ClassifyFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // For a view already inflated from classify_fragment; the cast holds only for that layout.
        return (ClassifyFragmentBinding) bind(bindingComponent, view, R.layout.classify_fragment);
    }
}

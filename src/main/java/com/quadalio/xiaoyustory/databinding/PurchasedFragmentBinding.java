/*
 * Declares typed handles for the purchased_fragment layout, a GridView and an ImageView, and the
 * static methods that inflate that layout or bind an existing view of it. The inflate overloads
 * end in DataBindingUtil.inflate and the bind overloads in ViewDataBinding's bind, both with
 * R.layout.purchased_fragment, and each casts the result to this type. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.quadalio.xiaoyustory.R;

public abstract class PurchasedFragmentBinding extends ViewDataBinding {
    /**
     * Both handles are set once by the subclass constructor and stay fixed for the life of the
     * binding.
     */
    @NonNull
    public final GridView gridView;
    @NonNull
    public final ImageView noDataView;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * PurchasedFragmentBindingImpl passes 0.
     */
    protected PurchasedFragmentBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount
            , GridView gridView
            , ImageView noDataView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.noDataView = noDataView;
    }

    @NonNull
    public static PurchasedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PurchasedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PurchasedFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.purchased_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PurchasedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PurchasedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (PurchasedFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.purchased_fragment, null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from purchased_fragment instead of creating a new
     * one.
     */
    public static PurchasedFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PurchasedFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (PurchasedFragmentBinding)bind(bindingComponent, view, R.layout.purchased_fragment);
    }
}

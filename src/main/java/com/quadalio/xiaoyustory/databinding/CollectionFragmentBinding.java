/*
 * Typed handle for R.layout.collection_fragment, giving callers a TvRecyclerView and four
 * ImageViews: clearButton, enterEditButton, exitEditButton and noDataView. It has no variables, so
 * the static inflate and bind overloads are how callers get an instance. Overloads lacking a
 * DataBindingComponent use the default, and every factory returns DataBindingUtil's result cast to
 * this type.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.quadalio.xiaoyustory.R;

public abstract class CollectionFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TvRecyclerView recyclerView;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final ImageView enterEditButton;
    @NonNull
    public final ImageView exitEditButton;
    /**
     * Declared as an ImageView like the three buttons; the subclass takes it from index 5.
     */
    @NonNull
    public final ImageView noDataView;

    /**
     * The view parameters come in the order list, clear, enter edit, exit edit, noDataView, and
     * the subclass passes array entries in that order.
     */
    protected CollectionFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
                                        int _localFieldCount, TvRecyclerView recyclerView,
                                        ImageView clearButton, ImageView enterEditButton,
                                        ImageView exitEditButton, ImageView noDataView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.clearButton = clearButton;
        this.enterEditButton = enterEditButton;
        this.exitEditButton = exitEditButton;
        this.noDataView = noDataView;
    }

    @NonNull
    public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses android.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Forwards parent and attachToRoot to DataBindingUtil with this layout id.
        return (CollectionFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.collection_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent, so the root comes back detached and without parent layout params.
        return (CollectionFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.collection_fragment, null, false, bindingComponent);
    }

    public static CollectionFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CollectionFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // For a view already inflated from collection_fragment; another layout would fail the
        // cast.
        return (CollectionFragmentBinding) bind(bindingComponent, view, R.layout.collection_fragment);
    }
}

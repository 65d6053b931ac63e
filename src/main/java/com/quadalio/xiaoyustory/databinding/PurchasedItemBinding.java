/*
 * Declares typed handles for the purchased_item_layout views, two ImageViews and four TextViews,
 * and the static methods that inflate that layout or bind an existing view of it. The inflate
 * overloads end in DataBindingUtil.inflate and the bind overloads in ViewDataBinding's bind, both
 * with R.layout.purchased_item_layout, and each casts the result to this type. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). PurchasedItemBindingImpl fills
 * the handles from its slot array, and they stay fixed for the binding's life.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;

public abstract class PurchasedItemBinding extends ViewDataBinding {
    /**
     * No variable feeds these views, so any image or text they show must be set on them directly
     * through these handles.
     */
    @NonNull
    public final ImageView orderImage;
    @NonNull
    public final ImageView paymentIcon;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView orderNameText;
    @NonNull
    public final TextView orderPriceText;
    @NonNull
    public final TextView orderTimeText;

    /**
     * The six view arguments must arrive in this order. PurchasedItemBindingImpl supplies them
     * from slots that are not in sequence.
     */
    protected PurchasedItemBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount
            , ImageView orderImage
            , ImageView paymentIcon
            , TextView orderIdText
            , TextView orderNameText
            , TextView orderPriceText
            , TextView orderTimeText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderImage = orderImage;
        this.paymentIcon = paymentIcon;
        this.orderIdText = orderIdText;
        this.orderNameText = orderNameText;
        this.orderPriceText = orderPriceText;
        this.orderTimeText = orderTimeText;
    }

    @NonNull
    public static PurchasedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PurchasedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PurchasedItemBinding) DataBindingUtil.inflate(inflater, R.layout.purchased_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PurchasedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PurchasedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (PurchasedItemBinding) DataBindingUtil.inflate(inflater, R.layout.purchased_item_layout, null, false, bindingComponent);
    }

    public static PurchasedItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from purchased_item_layout rather than creating one.
     */
    public static PurchasedItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (PurchasedItemBinding)bind(bindingComponent, view, R.layout.purchased_item_layout);
    }
}

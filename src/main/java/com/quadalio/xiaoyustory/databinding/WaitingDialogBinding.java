/*
 * Holds a final reference to the ZLoadingView of the waiting_dialog layout and offers static
 * factories for a binding of this type. Each inflate() overload reaches DataBindingUtil.inflate()
 * with R.layout.waiting_dialog. Where the caller gives none, it fills in the default binding
 * component, a null parent or no attaching. bind() wraps a view already inflated from that layout.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.xiaoyustory.R;

public abstract class WaitingDialogBinding extends ViewDataBinding {

    /**
     * localFieldCount goes unchanged to ViewDataBinding; the single view is stored in loadingView.
     */
    protected WaitingDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root_view, int localFieldCount
        , com.zyao89.view.zloading.ZLoadingView loadingView
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.loadingView = loadingView;
    }

    /**
     * The only view this binding exposes; the root frame stays private to the subclass.
     */
    @NonNull
    public final com.zyao89.view.zloading.ZLoadingView loadingView;

    @NonNull
    public static WaitingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Uses whatever android.databinding.DataBindingUtil.getDefaultComponent() returns as the binding component.
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WaitingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps this layout id to a WaitingDialogBinding subclass.
        return (WaitingDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.waiting_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WaitingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, the root view takes no layout parameters from a container
        // until the caller adds it to one.
        return (WaitingDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.waiting_dialog, null, false, bindingComponent);
    }
    public static WaitingDialogBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WaitingDialogBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (WaitingDialogBinding) bind(bindingComponent, view, R.layout.waiting_dialog);
    }
}

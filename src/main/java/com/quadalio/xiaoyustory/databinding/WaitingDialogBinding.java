package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.xiaoyustory.R;

/**
 * Typed holder for the single ZLoadingView of R.layout.waiting_dialog. The field is final and set
 * once in the constructor.
 */
public abstract class WaitingDialogBinding extends ViewDataBinding {

    protected WaitingDialogBinding(android.databinding.e bindingComponent, View root_view, int localFieldCount
        , com.zyao89.view.zloading.ZLoadingView loadingView
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.loadingView = loadingView;
    }

    @NonNull
    public final com.zyao89.view.zloading.ZLoadingView loadingView;

    @NonNull
    public static WaitingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Uses whatever android.databinding.f.a() returns as the binding component.
            return inflate(inflater, root, attachToRoot, android.databinding.f.a());
    }
    @NonNull
    public static WaitingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.e bindingComponent) {
        // The cast throws ClassCastException if the layout does not yield a WaitingDialogBinding.
        return (WaitingDialogBinding) android.databinding.f.a(inflater, R.layout.waiting_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.f.a());
    }
    @NonNull
    public static WaitingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.e bindingComponent) {
        // No parent is given, so attachToRoot is fixed to false here.
        return (WaitingDialogBinding) android.databinding.f.a(inflater, R.layout.waiting_dialog, null, false, bindingComponent);
    }
    public static WaitingDialogBinding bind(@NonNull View view) {
        return bind(view, android.databinding.f.a());
    }
    public static WaitingDialogBinding bind(@NonNull View view, @Nullable android.databinding.e bindingComponent) {
        // The same cast rule applies when binding an existing view.
        return (WaitingDialogBinding) a(bindingComponent, view, R.layout.waiting_dialog);
    }
}

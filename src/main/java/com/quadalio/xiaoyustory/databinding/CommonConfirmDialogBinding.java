/*
 * Typed handle for R.layout.common_confirm_dialog: a message TextView and two FrameLayouts,
 * cancelLayout and confirmLayout, that callers reach directly. No variables are declared, so
 * callers set the text and click handling on these fields themselves. The static inflate and bind
 * overloads follow the same pattern as the other bindings and pass the default
 * DataBindingComponent when none is given.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;

public abstract class CommonConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cancelLayout;
    @NonNull
    public final FrameLayout confirmLayout;
    @NonNull
    public final TextView messageText;

    /**
     * View parameters come in the order cancel, confirm, message, and the subclass fills them from
     * array indices 3, 2 and 1.
     */
    protected CommonConfirmDialogBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
                                         int _localFieldCount, FrameLayout cancelLayout,
                                         FrameLayout confirmLayout, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelLayout = cancelLayout;
        this.confirmLayout = confirmLayout;
        this.messageText = messageText;
    }

    @NonNull
    public static CommonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses android.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Forwards parent and attachToRoot with this layout id; with attachToRoot true the
        // dialog's root view is added to root.
        return (CommonConfirmDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.common_confirm_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CommonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent, so the root returns detached and without parent layout params.
        return (CommonConfirmDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.common_confirm_dialog, null, false, bindingComponent);
    }

    public static CommonConfirmDialogBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CommonConfirmDialogBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // For a view already inflated from common_confirm_dialog; other layouts fail the cast.
        return (CommonConfirmDialogBinding) bind(bindingComponent, view, R.layout.common_confirm_dialog);
    }
}

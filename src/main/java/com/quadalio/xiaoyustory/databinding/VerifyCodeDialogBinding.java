/*
 * Holds final references to the two FrameLayouts of verify_code_dialog_layout, flExit and flWait,
 * and offers static factories that return a binding of this type. The inflate() overloads end in
 * DataBindingUtil.inflate() with that layout id. Where the caller gives none, they fill in the
 * default binding component, a null parent or no attaching. bind() wraps a view already inflated
 * from the layout.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.xiaoyustory.R;

public abstract class VerifyCodeDialogBinding extends ViewDataBinding {

    /**
     * flExit comes before flWait, matching the alphabetical field order that the subclass follows.
     */
    protected VerifyCodeDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root_view, int localFieldCount
        , android.widget.FrameLayout flExit
        , android.widget.FrameLayout flWait
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.flExit = flExit;
        this.flWait = flWait;
    }

    @NonNull
    public final android.widget.FrameLayout flExit;

    @NonNull
    public final android.widget.FrameLayout flWait;

    /**
     * root may be null; with a non-null root and attachToRoot true the inflated view is added to
     * it.
     */
    @NonNull
    public static VerifyCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Uses whatever android.databinding.DataBindingUtil.getDefaultComponent() returns as the binding component.
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VerifyCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws ClassCastException if DataBindingUtil returns a binding that is not a
        // VerifyCodeDialogBinding.
        return (VerifyCodeDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.verify_code_dialog_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VerifyCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VerifyCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the inflated root carries no layout parameters from a container until
        // the caller adds it to one.
        return (VerifyCodeDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.verify_code_dialog_layout, null, false, bindingComponent);
    }
    public static VerifyCodeDialogBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Builds the binding for an existing view through ViewDataBinding's static bind().
     */
    public static VerifyCodeDialogBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (VerifyCodeDialogBinding) bind(bindingComponent, view, R.layout.verify_code_dialog_layout);
    }
}

/*
 * Holds final references to eight views of the update_dialog_layout layout and provides static
 * factories that return a binding of this type. The views are three FrameLayouts, an ImageView, a
 * SeekBar and three TextViews. Every inflate() overload ends in DataBindingUtil.inflate() with
 * R.layout.update_dialog_layout. The overloads without a component use the default one, and those
 * without a parent inflate with a null root and no attaching. bind() instead wraps a view that was
 * already inflated from that layout.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.xiaoyustory.R;

public abstract class UpdateDialogBinding extends ViewDataBinding {

    /**
     * The views arrive in alphabetical order of field name after localFieldCount, which goes
     * unchanged to ViewDataBinding.
     */
    protected UpdateDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root_view, int localFieldCount
        , android.widget.FrameLayout flCancelUpdate
        , android.widget.FrameLayout flUpdate
        , android.widget.FrameLayout flUpdateProgressContent
        , android.widget.ImageView ivUpdateCancel
        , android.widget.SeekBar skDownloadProgress
        , android.widget.TextView tvDownloadMessage
        , android.widget.TextView tvUpgradeDescription
        , android.widget.TextView tvUpgradeVersionName
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.flCancelUpdate = flCancelUpdate;
        this.flUpdate = flUpdate;
        this.flUpdateProgressContent = flUpdateProgressContent;
        this.ivUpdateCancel = ivUpdateCancel;
        this.skDownloadProgress = skDownloadProgress;
        this.tvDownloadMessage = tvDownloadMessage;
        this.tvUpgradeDescription = tvUpgradeDescription;
        this.tvUpgradeVersionName = tvUpgradeVersionName;
    }

    @NonNull
    public final android.widget.FrameLayout flCancelUpdate;

    @NonNull
    public final android.widget.FrameLayout flUpdate;

    @NonNull
    public final android.widget.FrameLayout flUpdateProgressContent;

    @NonNull
    public final android.widget.ImageView ivUpdateCancel;

    @NonNull
    public final android.widget.SeekBar skDownloadProgress;

    @NonNull
    public final android.widget.TextView tvDownloadMessage;

    @NonNull
    public final android.widget.TextView tvUpgradeDescription;

    @NonNull
    public final android.widget.TextView tvUpgradeVersionName;

    /**
     * With attachToRoot false, root only lends layout parameters and the inflated view stays
     * detached from it.
     */
    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Uses whatever android.databinding.DataBindingUtil.getDefaultComponent() returns as the binding component.
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning a subclass of this type for this layout id.
        return (UpdateDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.update_dialog_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means the root view gets no layout parameters from a container.
        return (UpdateDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.update_dialog_layout, null, false, bindingComponent);
    }
    public static UpdateDialogBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static UpdateDialogBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Builds the binding around the given, already inflated view through ViewDataBinding's
        // static bind().
        return (UpdateDialogBinding) bind(bindingComponent, view, R.layout.update_dialog_layout);
    }
}

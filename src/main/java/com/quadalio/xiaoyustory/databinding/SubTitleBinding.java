/*
 * Abstract binding for sub_title_layout. It holds a LinearLayout and five FrameLayouts as public
 * fields, plus a bindable click listener that subclasses set through setClickListener. The inflate
 * and bind factories pass that layout id to DataBindingUtil and cast the result to this type,
 * using the default component when none is given.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quadalio.xiaoyustory.R;

public abstract class SubTitleBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout centerFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final FrameLayout extraFrame;
    @NonNull
    public final FrameLayout badgeFrame;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * leftFrame comes before the LinearLayout parameter list, which is stored as container;
     * subclasses must keep this order.
     */
    protected SubTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout leftFrame, LinearLayout list,
            FrameLayout centerFrame, FrameLayout rightFrame,
            FrameLayout extraFrame, FrameLayout badgeFrame) {
        super(bindingComponent, root, localFieldCount);
        this.leftFrame = leftFrame;
        this.container = list;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.extraFrame = extraFrame;
        this.badgeFrame = badgeFrame;
    }


    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * root and attachToRoot act as in LayoutInflater.inflate.
     */
    @NonNull
    public static SubTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SubTitleBinding) DataBindingUtil.inflate(inflater, R.layout.sub_title_layout,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SubTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root's layout params are not resolved against a container.
     */
    @NonNull
    public static SubTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (SubTitleBinding) DataBindingUtil.inflate(inflater, R.layout.sub_title_layout,
                null, false, bindingComponent);
    }

    public static SubTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view inflated from sub_title_layout rather than inflating a new one.
     */
    public static SubTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SubTitleBinding) bind(bindingComponent, view, R.layout.sub_title_layout);
    }

}

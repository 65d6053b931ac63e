/*
 * Abstract binding for story_item_layout that exposes its eight views as public final fields and
 * declares no bindable variables. Static inflate and bind methods pass that layout id to
 * DataBindingUtil and cast the result to this type. The overloads without a component use the
 * default one, so a concrete subclass only has to supply the located views.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.quadalio.xiaoyustory.R;

public abstract class StoryItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout imageContent;
    @NonNull
    public final ImageView albumIcon;
    @NonNull
    public final ImageView moneyIcon;
    @NonNull
    public final ImageView timeFreeIcon;
    @NonNull
    public final ImageView imageFrame;
    @NonNull
    public final NiceImageView imageIcon;
    @NonNull
    public final ImageView collectionDeleteIcon;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter names differ from the fields: iconAlbum becomes albumIcon, iconMoney becomes
     * moneyIcon, ivCollectionDeleteView becomes collectionDeleteIcon and title becomes titleText;
     * subclasses must pass views in this order.
     */
    protected StoryItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout imageContent, ImageView iconAlbum, ImageView iconMoney,
            ImageView iconTimeFree, ImageView imageFrame, NiceImageView imageIcon,
            ImageView ivCollectionDeleteView, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.imageContent = imageContent;
        this.albumIcon = iconAlbum;
        this.moneyIcon = iconMoney;
        this.timeFreeIcon = iconTimeFree;
        this.imageFrame = imageFrame;
        this.imageIcon = imageIcon;
        this.collectionDeleteIcon = ivCollectionDeleteView;
        this.titleText = title;
    }


    /**
     * attachToRoot and root act as in LayoutInflater.inflate.
     */
    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (StoryItemBinding) DataBindingUtil.inflate(inflater, R.layout.story_item_layout,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root's layout params are not resolved against a container.
     */
    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (StoryItemBinding) DataBindingUtil.inflate(inflater, R.layout.story_item_layout,
                null, false, bindingComponent);
    }

    public static StoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view inflated from story_item_layout rather than inflating a new one.
     */
    public static StoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (StoryItemBinding) bind(bindingComponent, view,
                R.layout.story_item_layout);
    }
}

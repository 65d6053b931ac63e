/*
 * Abstract binding for home_program_item_layout that exposes its eight named child views as public
 * final fields, filled once by the subclass constructor. The static inflate methods create a
 * binding from the layout, either under a given parent or standalone, and the bind methods wrap a
 * view that is already inflated. Each overload without a component argument uses the data-binding
 * default component. Every entry point goes through DataBindingUtil, which picks the concrete
 * binding class for the layout id.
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

public abstract class HomeProgramItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconAlbum;
    @NonNull
    public final ImageView iconMoney;
    @NonNull
    public final ImageView iconTimeFree;
    @NonNull
    public final ImageView imageFrame;
    @NonNull
    public final NiceImageView imageIcon;
    @NonNull
    public final FrameLayout imageWrapper;
    @NonNull
    public final ImageView ivCollectionDelete;
    @NonNull
    public final TextView title;

    /**
     * localFieldCount is the number of observable fields the subclass tracks, and the shown
     * implementation passes 0.
     */
    protected HomeProgramItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ,ImageView iconAlbum,ImageView iconMoney,ImageView iconTimeFree,ImageView imageFrame,NiceImageView imageIcon,FrameLayout imageWrapper,ImageView ivCollectionDelete,TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.iconAlbum = iconAlbum;
        this.iconMoney = iconMoney;
        this.iconTimeFree = iconTimeFree;
        this.imageFrame = imageFrame;
        this.imageIcon = imageIcon;
        this.imageWrapper = imageWrapper;
        this.ivCollectionDelete = ivCollectionDelete;
        this.title = title;
    }

    @NonNull
    public static HomeProgramItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, and root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeProgramItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.home_program_item_layout,
            root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeProgramItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return DataBindingUtil.inflate(inflater, R.layout.home_program_item_layout, null, false, bindingComponent);
    }

    public static HomeProgramItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeProgramItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from home_program_item_layout. The layout id is passed so that the
        // binding created matches it, and the result is cast to this type.
        return (HomeProgramItemBinding)bind(bindingComponent, view, R.layout.home_program_item_layout);
    }
}

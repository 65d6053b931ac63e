/*
 * Declares the typed handle for R.layout.activity_main: three public view fields, a click listener
 * and a MainViewModel variable, plus static factories that go through DataBindingUtil. The inflate
 * overloads without a DataBindingComponent forward to the ones that take one, and bind attaches to
 * a view that is already inflated; each returns DataBindingUtil's result cast to this type. The
 * setters are abstract so the subclass can mark dirty bits and request a rebind, while the getters
 * here only read the protected fields.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadalio.xiaoyustory.MainViewModel;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.widget.music.SLoadingIndicatorView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Written only through setClickListener in the subclass, which then reapplies it to container
     * on the next binding pass.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * Source of the text shown in textView; the subclass reads its currentTime LiveData when it
     * rebinds.
     */
    @Bindable
    protected MainViewModel mViewModel;
    @NonNull
    public final SLoadingIndicatorView musicBar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView textView;

    /**
     * Receives views the subclass has already located; _localFieldCount is how many observable
     * slots the base class sets up for this layout.
     */
    protected ActivityMainBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
                                  int _localFieldCount, SLoadingIndicatorView musicBar,
                                  FrameLayout container, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.musicBar = musicBar;
        this.container = container;
        this.textView = textView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses android.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes R.layout.activity_main so DataBindingUtil inflates that layout and returns its
        // binding; the cast holds only for that layout.
        return (ActivityMainBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back detached and gets no
        // layout params from a parent.
        return (ActivityMainBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses the base class's static bind, which looks up or creates the binding for a view
        // already inflated from activity_main.
        return (ActivityMainBinding) bind(bindingComponent, view, R.layout.activity_main);
    }
}

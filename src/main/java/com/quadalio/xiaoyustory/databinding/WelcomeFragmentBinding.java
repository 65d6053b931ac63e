/*
 * Holds a final reference to the SeekBar of the welcome_fragment layout and offers static
 * factories for a binding of this type. The inflate() overloads all end in
 * DataBindingUtil.inflate() with R.layout.welcome_fragment. Where the caller supplies none, they
 * use the default binding component, a null parent or no attaching. bind() wraps a view already
 * inflated from that layout.
 */
package com.quadalio.xiaoyustory.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.xiaoyustory.R;

public abstract class WelcomeFragmentBinding extends ViewDataBinding {

    /**
     * The single view argument is stored in seekBar; localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected WelcomeFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root_view, int localFieldCount
        , android.widget.SeekBar seekBar
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.seekBar = seekBar;
    }

    @NonNull
    public final android.widget.SeekBar seekBar;

    /**
     * When root is null, attachToRoot has no effect and the inflated view is returned unattached.
     */
    @NonNull
    public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Uses whatever android.databinding.DataBindingUtil.getDefaultComponent() returns as the binding component.
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning a WelcomeFragmentBinding for this layout
        // id.
        return (WelcomeFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.welcome_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (WelcomeFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.welcome_fragment, null, false, bindingComponent);
    }
    public static WelcomeFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WelcomeFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses ViewDataBinding's static bind() to build the binding around an existing view.
        return (WelcomeFragmentBinding) bind(bindingComponent, view, R.layout.welcome_fragment);
    }
}

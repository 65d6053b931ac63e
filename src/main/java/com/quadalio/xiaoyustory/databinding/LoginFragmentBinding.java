/*
 * Describes the login_fragment binding: seven views reached through public fields and one bindable
 * LoginViewModel whose LiveData values LoginFragmentBindingImpl writes into the views. Setting the
 * view model through setViewModel is what starts that; getViewModel only returns the stored
 * reference. The inflate and bind overloads create the binding, supplying DataBindingUtil's
 * default component when none is passed.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.KeyboardGridView;
import com.quadalio.xiaoyustory.login.LoginViewModel;
import com.quadalio.xiaoyustory.widget.LoginVerificationCodeView;
import com.quadalio.xiaoyustory.widget.NoFocusEditTextView;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  /**
   * Receives the view model's phone number through the inputText adapter.
   */
  @NonNull
  public final NoFocusEditTextView input;

  /**
   * keyboard, icon and hintText are located by view id and receive no bound values from the view
   * model.
   */
  @NonNull
  public final KeyboardGridView keyboard;

  @NonNull
  public final ImageView icon;

  /**
   * Shows the view model's sendButtonText.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView hintText;

  /**
   * Shows the view model's resendText.
   */
  @NonNull
  public final TextView timerText;

  /**
   * Its text is bound to the view model's verifyCode.
   */
  @NonNull
  public final LoginVerificationCodeView verificationCode;

  /**
   * May be null; text bindings then fall back to null and visibilities to 0, which is
   * View.VISIBLE.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * localFieldCount counts the observable fields the implementing binding watches; the login
   * binding passes nine, one per LiveData in the view model.
   */
  protected LoginFragmentBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, NoFocusEditTextView input, KeyboardGridView keyboard, ImageView icon,
      TextView actionText, TextView hintText, TextView timerText,
      LoginVerificationCodeView verificationCode) {
    super(bindingComponent, root_, localFieldCount);
    this.input = input;
    this.keyboard = keyboard;
    this.icon = icon;
    this.actionText = actionText;
    this.hintText = hintText;
    this.timerText = timerText;
    this.verificationCode = verificationCode;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (LoginFragmentBinding)DataBindingUtil.<LoginFragmentBinding>inflate(inflater, R.layout.login_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Without a parent view the inflated tree is returned unattached.
    return (LoginFragmentBinding)DataBindingUtil.<LoginFragmentBinding>inflate(inflater, R.layout.login_fragment, null, false, bindingComponent);
  }

  public static LoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LoginFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (LoginFragmentBinding)bind(bindingComponent, view, R.layout.login_fragment);
  }
}

/*
 * Gives typed access to the notification_dialog layout: a content frame, a close frame and a title
 * text. It also holds one bindable NotificationDialog. setDialog is abstract;
 * NotificationDialogBindingImpl stores the dialog and wires both frames' clicks to it. The inflate
 * overloads go through DataBindingUtil.inflate with R.layout.notification_dialog, and the bind
 * overloads wrap an existing view. The default DataBindingComponent is used when none is passed.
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
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.widget.NotificationDialog;

public abstract class NotificationDialogBinding extends ViewDataBinding {
  /**
   * The three view fields are final and are filled once from the views the subclass maps.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last dialog given to setDialog. It is null until then, and while it is null the
   * frames get no click listener.
   */
  @Bindable
  protected NotificationDialog dialog;

  protected NotificationDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      FrameLayout flContent, FrameLayout flClose, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.flContent = flContent;
    this.flClose = flClose;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the dialog and schedules a rebind instead of wiring the clicks at
   * once.
   */
  public abstract void setDialog(@Nullable NotificationDialog dialog);

  @Nullable
  public NotificationDialog getDialog() {
    return dialog;
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on notification_dialog being the layout tied to this binding class.
    // attachToRoot controls whether the tree joins root.
    return (NotificationDialogBinding)DataBindingUtil.inflate(inflater, R.layout.notification_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attaching; the caller adds getRoot() itself.
    return (NotificationDialogBinding)DataBindingUtil.inflate(inflater, R.layout.notification_dialog, null, false, bindingComponent);
  }

  public static NotificationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NotificationDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from notification_dialog, using the inherited protected bind.
    return (NotificationDialogBinding)bind(bindingComponent, view, R.layout.notification_dialog);
  }
}

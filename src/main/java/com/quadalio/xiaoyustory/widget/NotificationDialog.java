/*
 * Message dialog with a confirm action, opened through showDialog or, as a system alert window,
 * through showOnTop. The message goes into a static MutableLiveData shared by every instance, so
 * each new dialog's constructor replaces the shared value. Any click routed to onClick dismisses
 * the dialog; only the fl_confirm view also fires the confirm listener, before dismissing.
 */
package com.quadalio.xiaoyustory.widget;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseDialog;
import com.quadalio.xiaoyustory.databinding.NotificationDialogBinding;

public class NotificationDialog extends BaseDialog<NotificationDialogBinding> {
    public static final String TAG = "NotificationDialog";

    /**
     * Static, so there is one value for all instances; it holds the message of the most recently
     * constructed dialog.
     */
    public static final MutableLiveData<String> messageData = new MutableLiveData<>();
    private OnConfirmListener confirmListener;

    public NotificationDialog(Context context, String message, OnConfirmListener confirmListener) {
        super(context);
        // LiveData.setValue must be called on the main thread, so the dialog has to be constructed
        // there.
        messageData.setValue(message);
        this.confirmListener = confirmListener;
    }

    public static void showDialog(Context context, String message, OnConfirmListener listener) {
        NotificationDialog dialog = new NotificationDialog(context, message, listener);
        dialog.show();
    }

    public static void showOnTop(Context context, String message, OnConfirmListener listener) {
        NotificationDialog dialog = new NotificationDialog(context, message, listener);
        // TYPE_SYSTEM_ALERT places the window in the system alert layer above ordinary app
        // windows; Android grants this type only to apps holding the overlay permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    @Override
    protected int getHeightRes() {
        return 0;
    }

    @Override
    protected int getWidthRes() {
        return 0;
    }

    @Override
    protected void initView() {
        // The binding receives this dialog as a variable, so the layout can call its public
        // onClick.
        binding.setDialog(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notification_dialog;
    }

    public void onClick(View view) {
        // Any other view passed here just dismisses without notifying the listener.
        if (view.getId() == R.id.fl_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

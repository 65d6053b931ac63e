/*
 * Payment dialog that renders the given pay URL as a 250 by 250 QR code bitmap. The bitmap is
 * built each time the dialog is shown. Static helpers create and show the dialog either normally
 * or as a system alert window, and return it so the caller can dismiss it later.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.WindowManager;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseDialog;
import com.quadalio.xiaoyustory.databinding.PayDialogBinding;
import com.quadalio.xiaoyustory.utils.CodeBitmapUtils;

public class PayDialog extends BaseDialog<PayDialogBinding> {
    public static final String TAG = "PayDialog";
    private String payUrl;

    public PayDialog(Context context, String payUrl) {
        super(context);
        this.payUrl = payUrl;
    }
    public static PayDialog showDialog(Context context, String payUrl){
        PayDialog dialog = new PayDialog(context, payUrl);
        dialog.show();
        return dialog;
    }

    public static PayDialog showOnTop(Context context, String payUrl) {
        PayDialog dialog = new PayDialog(context,payUrl);
        // A system alert window type puts the dialog above ordinary app windows.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        return dialog;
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

    }

    @Override
    public void show() {
        super.show();
        // The QR code is drawn after super.show(), and every call to show rebuilds and sets the
        // bitmap.
        showQrCode();
    }
    private void showQrCode() {
        Log.i(TAG, "[morgan] -- mPayUrl : "+payUrl);
        // Both 250s are passed to CodeBitmapUtils as the bitmap's width and height.
        Bitmap bitmap = CodeBitmapUtils.createQrCodeBitmap(payUrl, 250, 250);
        binding.ivPay.setImageBitmap(bitmap);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.pay_dialog;
    }
}

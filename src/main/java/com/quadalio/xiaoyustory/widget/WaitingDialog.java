/*
 * Non-cancelable waiting dialog that sizes its window to wrap its content and turns off background
 * dimming.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseDialog;

public class WaitingDialog extends BaseDialog {
    public WaitingDialog(Context context) {
        super(context);
        // A non-cancelable dialog ignores the back key and outside touches, so only code can close
        // it.
        setCancelable(false);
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
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A dim amount of 0 leaves the screen behind the dialog at full brightness.
        params.dimAmount = 0.0f;
        getWindow().setAttributes(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waiting_dialog;
    }
}

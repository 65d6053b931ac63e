/*
 * Two-button dialog: the wait button only dismisses, while the exit button dismisses and then
 * calls the optional confirm listener's onReset. show() gives focus to the wait button, so the
 * first OK press on a remote picks waiting.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.view.View;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseDialog;
import com.quadalio.xiaoyustory.classify.listener.ClassifyListener;
import com.quadalio.xiaoyustory.databinding.VerifyCodeDialogBinding;

public class VerifyCodeDialog extends BaseDialog<VerifyCodeDialogBinding> {
    private ClassifyListener confirmListener;

    public VerifyCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // flWait is the cancel action and flExit is the confirm action.
        binding.flWait.setOnClickListener(this::onCancelClicked);
        binding.flExit.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        dismiss();
        if (null != confirmListener) {
            confirmListener.onReset();
        }
    }
    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show(), once the window is showing.
        binding.flWait.requestFocus();
    }

    public void setConfirmListener(ClassifyListener confirmListener) {
        this.confirmListener = confirmListener;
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
    protected int getLayoutId() {
        return R.layout.verify_code_dialog_layout;
    }
}

/*
 * Yes/no dialog with a settable message. Each of its two buttons first dismisses the dialog and
 * then calls onReset on its own ClassifyListener, if one was set. The setters return the dialog so
 * calls can be chained, for example new
 * ConfirmDialog(ctx).setMessage(R.string.x).setConfirmListener(l).show().
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.view.View;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseDialog;
import com.quadalio.xiaoyustory.classify.listener.ClassifyListener;
import com.quadalio.xiaoyustory.databinding.CommonConfirmDialogBinding;

public class ConfirmDialog extends BaseDialog<CommonConfirmDialogBinding> {

    /**
     * Both listeners are optional; when one is null, its button only dismisses.
     */
    private ClassifyListener confirmListener;
    private ClassifyListener cancelListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        binding.confirmLayout.setOnClickListener(this::onConfirmClicked);
        binding.cancelLayout.setOnClickListener(this::onCancelClicked);
    }

    private void onConfirmClicked(View view) {
        // Dismiss comes first, so the listener runs while the dialog is already closing.
        dismiss();
        if (null != confirmListener) {
            confirmListener.onReset();
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
        if (null != cancelListener) {
            cancelListener.onReset();
        }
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
        return R.layout.common_confirm_dialog;
    }

    public ConfirmDialog setConfirmListener(ClassifyListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public ConfirmDialog setCancelListener(ClassifyListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Writes straight into the bound text view; the int overload below takes a string resource id
     * through TextView.setText(int).
     */
    public ConfirmDialog setMessage(String title) {
        binding.messageText.setText(title);
        return this;
    }

    public ConfirmDialog setMessage(int title) {
        binding.messageText.setText(title);
        return this;
    }
}

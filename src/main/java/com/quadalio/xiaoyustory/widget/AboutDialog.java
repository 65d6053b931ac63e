/*
 * Shows the app's current version name inside a formatted string and closes as soon as the
 * container view is clicked.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.view.View;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.base.BaseDialog;
import com.quadalio.xiaoyustory.databinding.AboutDialogBinding;

public class AboutDialog extends BaseDialog<AboutDialogBinding> {

    public AboutDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // The whole container acts as the close target, so a click anywhere on it dismisses the
        // dialog.
        binding.container.setOnClickListener(this::onCloseClicked);
        String currentVersion = XiaoYuApp.getInstance().getVersionName();
        // The version name is the format argument of string_current_version.
        binding.label.setText(context.getString(R.string.string_current_version, currentVersion));
    }

    private void onCloseClicked(View view) {
        dismiss();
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
        return R.layout.about_dialog_layout;
    }
}

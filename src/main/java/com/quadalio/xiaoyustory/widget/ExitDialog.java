/*
 * Exit confirmation dialog: one choice tears the app down and the other only dismisses. Exiting
 * logs out through the login repository, clears the stored session, clears the program cache and
 * the current playback, finishes the top activity and then ends the process with System.exit(0).
 * show() moves focus to the stay option, so the first OK press on a remote keeps the app open.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.view.View;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.base.BaseDialog;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.databinding.ExitDialogBinding;
import com.quadalio.xiaoyustory.play.PlayManager;

import java.util.Objects;

public class ExitDialog extends BaseDialog<ExitDialogBinding> {

    public ExitDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        binding.exitContainer.setOnClickListener(ExitDialog::exitApp);
        binding.listenMomentContainer.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Static because it uses only app-wide singletons and none of this dialog's fields; the dialog
     * is never dismissed, since the process ends.
     */
    private static void exitApp(View view) {
        //退出登录
        LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).logout();
        LoginInfoRepository.clearSession();

        //清空缓存
        ProgramRepository.getInstance(XiaoYuRemoteApi.getInstance()).clearCache();
        PlayManager.getInstance().clearCurrent();
        //关闭app
        Objects.requireNonNull(XiaoYuApp.getInstance().getTopActivity()).finish();
        System.exit(0);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show() so it lands on the stay option once the window is
        // showing.
        binding.listenMomentContainer.requestFocus();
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
        return R.layout.exit_dialog;
    }
}

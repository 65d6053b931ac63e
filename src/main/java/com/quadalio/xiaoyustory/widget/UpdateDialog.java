/*
 * App update prompt with two states switched by setDownloading. The offer state shows the version
 * name and description; the downloading state shows a progress bar and a different cancel icon.
 * Pressing update enters the downloading state, disables the button and calls the update
 * listener's onReset; the caller then pushes progress and status text while the dialog is showing.
 * Cancel hides the dialog rather than dismissing it and tells the cancel listener, through
 * onFocusChanged, whether a download had not been started.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.view.View;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseDialog;
import com.quadalio.xiaoyustory.classify.listener.ClassifyListener;
import com.quadalio.xiaoyustory.databinding.UpdateDialogBinding;

public class UpdateDialog extends BaseDialog<UpdateDialogBinding> {
    private static final int MIN_PROGRESS = 0;
    private static final int MAX_PROGRESS = 100;

    private ClassifyListener updateListener;
    private ClassifyListener cancelListener;

    /**
     * Starts false and becomes true when update is pressed.
     */
    private boolean isDownloading = false;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setDownloading(false);
        binding.flCancelUpdate.setOnClickListener(this::onCancelClicked);
        binding.flUpdate.setOnClickListener(this::onUpdateClicked);
        // A maximum of 100 matches the clamp range in setProgress, so progress reads as a
        // percentage.
        binding.skDownloadProgress.setMax(MAX_PROGRESS);
    }

    private void onCancelClicked(View v) {
        // hide() leaves the window hidden without dismissing it, so the same dialog can be shown
        // again with its state intact.
        hide();
        if (null != cancelListener) {
            // true means cancel was pressed in the offer state; false means it was pressed during
            // a download.
            cancelListener.onFocusChanged(!isDownloading);
        }
    }

    private void onUpdateClicked(View v) {
        setDownloading(true);
        // Disabling the button prevents a second press from calling onReset again.
        binding.flUpdate.setEnabled(false);
        if (null != updateListener) {
            updateListener.onReset();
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
        return R.layout.update_dialog_layout;
    }

    private void setDownloading(boolean downloading) {
        this.isDownloading = downloading;
        binding.tvUpgradeVersionName.setVisibility(downloading ? View.GONE : View.VISIBLE);
        binding.tvUpgradeDescription.setVisibility(downloading ? View.GONE : View.VISIBLE);
        binding.flUpdateProgressContent.setVisibility(downloading ? View.VISIBLE : View.GONE);
        binding.ivUpdateCancel.setImageResource(downloading ? R.drawable.button_quit : R.drawable.update_button_cancel);
    }

    public void setUpdateListener(ClassifyListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setCancelListener(ClassifyListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setVersion(String version) {
        if (null != binding.tvUpgradeVersionName) {
            binding.tvUpgradeVersionName.setText(getContext().getString(R.string.string_upgrade_to_version, version));
        }
    }

    public void setDescription(String description) {
        if (null != binding.tvUpgradeDescription) {
            // Each "|" becomes a line break, so "Fix A|Fix B" shows as two lines.
            binding.tvUpgradeDescription.setText(description.replace("|", "\n"));
        }
    }

    public void setProgress(int progress) {
        // Progress updates are ignored while the dialog is not showing, including after cancel has
        // hidden it.
        if (!isShowing()) {
            return;
        }
        // Out-of-range values are clamped: -5 becomes 0 and 130 becomes 100.
        if (progress < MIN_PROGRESS) {
            progress = MIN_PROGRESS;
        }
        if (progress > MAX_PROGRESS) {
            progress = MAX_PROGRESS;
        }
        binding.skDownloadProgress.setProgress(progress);
    }

    /**
     * status is a string resource id passed to setText(int); it is ignored while the dialog is
     * hidden.
     */
    public void setStatus(int status) {
        if (isShowing()) {
            binding.tvDownloadMessage.setText(status);
        }
    }
}

/*
 * Runs the in-app upgrade as a started service. It asks the server for upgrade info and compares
 * the target file's version code with the installed build. If the server is newer it shows an
 * update dialog; on confirmation it reuses a local APK whose MD5 matches, or downloads a fresh
 * one, then launches the installer. The downloading flag is state shared by the start command, the
 * dialog's dismiss handler and finishUpgrade: while it is true, a dismiss does not stop the
 * service and a new start command only re-shows the dialog.
 */
package com.quadalio.xiaoyustory.upgrade;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.mimelor.retrofit.RetrofitDownload;
import com.quadalio.xiaoyustory.BuildConfig;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.classify.listener.SimpleClassifyListener;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.entity.FileEntity;
import com.quadalio.xiaoyustory.entity.UpgradeEntity;
import com.quadalio.xiaoyustory.utils.AppConstants;
import com.quadalio.xiaoyustory.utils.EncryptUtils;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.widget.UpdateDialog;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpgradeService extends Service{

    /**
     * fileProvider的名字
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.quadalio.xiaoyustory.upgrade.fileProvider";
    /**
     * apk的mimetype
     */
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * 文件路径头
     */
    private static final String FILE_SCHEME = "file://";
    /**
     * 文件下载路径
     */
    private static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/Download/";

    /**
     * 解析下来目标文件
     */
    private FileEntity targetFile;

    /**
     * 更新对话框
     */
    private UpdateDialog updateDialog;

    /**
     * 是否正在下载mark
     */
    private boolean downloading = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ensureDownloadDir();
        // A start arriving while a check or download is under way sends no second request; it
        // shows the existing dialog again.
        if (downloading) {
            showUpdateDialog();
            // showUpdateDialog clears the mark, but the check or download still runs
            downloading = true;
        } else {
            // 是否需要显示Toast
            boolean isNeedShowToast = intent.getBooleanExtra(AppConstants.UPGRADE_SHOW_TOAST_KEY, false);
            // The toast extra defaults to false, so a silent start shows no message for a failure
            // or for being up to date.
            checkUpgrade(isNeedShowToast);
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it; the
        // upgrade runs again only on a new start.
        return Service.START_NOT_STICKY;
    }

    /**
     * 获取升级信息
     */
    protected void checkUpgrade(boolean showToast) {
        String domain = LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).getUpgradeDomain();
        // Without a configured upgrade domain nothing is requested and the flag stays false.
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        // Set before the request, so a repeated start during the call re-shows the dialog instead
        // of issuing a second check.
        downloading = true;
        XiaoYuRemoteApi.getInstance().getUpgradeInfo(domain)
                .subscribe(new ErrorToastSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleUpgradeEntity((UpgradeEntity) o);
                    }

                    public void handleUpgradeEntity(UpgradeEntity upgradeEntity) {
                        // The entity picked from the server's file list may be null, and
                        // handleVersionCheck then treats it as no newer version.
                        targetFile = UpgradeEntity.getTargetFileEntity(upgradeEntity.getFileList());
                        handleVersionCheck(showToast);
                    }

                    @Override
                    public void onError(Throwable th) {
                        // Errors toast only when the caller asked for feedback, but the service
                        // always stops.
                        if (showToast) {
                            ToastUtils.getInstance().showResId(R.string.string_upgrade_failed);
                        }
                        finishUpgrade();
                        th.printStackTrace();
                        super.onError(th);
                    }
                });
    }

    /**
     * An update is offered only when a target file exists and its version code is strictly greater
     * than BuildConfig.VERSION_CODE; installed 40 against server 41 shows the dialog, while 41
     * against 41 counts as current and stops the service.
     */
    private void handleVersionCheck(boolean showToast) {
        // 服务器版本号高于37时提示升级
        if (targetFile != null && BuildConfig.VERSION_CODE < targetFile.getVersionCode()) {
            showUpdateDialog();
        } else {
            if (showToast) {
                ToastUtils.getInstance().showResId(R.string.string_already_is_newest);
            }
            finishUpgrade();
        }
    }

    private void showUpdateDialog() {
        // The dialog is built once, attached to the activity on top at that moment; later calls
        // only refresh its version name and description.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(XiaoYuApp.getInstance().getTopActivity());
            // onReset on this listener starts the download.
            updateDialog.setUpdateListener(new SimpleClassifyListener() {
                @Override
                public void onReset() {
                    startDownload();
                }
            });
            // onFocusChanged(true) ends the upgrade, while false is ignored.
            updateDialog.setCancelListener(new SimpleClassifyListener() {
                @Override
                public void onFocusChanged(boolean close) {
                    if (close) {
                        finishUpgrade();
                    }
                }
            });
            updateDialog.setOnDismissListener(this::onDialogDismissed);
        }
        updateDialog.setVersion(targetFile != null ? targetFile.getVersionName() : "");
        updateDialog.setDescription(targetFile != null ? targetFile.getDescription() : "");
        updateDialog.show();
        // Cleared after showing, so dismissing the dialog without starting a download stops the
        // service through onDialogDismissed; startDownload sets it back to true.
        downloading = false;
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // While a download or install is under way the dismiss is ignored, and the service stays
        // alive.
        if (!downloading) {
            finishUpgrade();
        }
    }

    /**
     * 创建下载目录
     */
    private void ensureDownloadDir() {
        File dir = new File(DOWNLOAD_DIR);
        if (!dir.exists()) {
            // mkdir creates only the last path component and its result is ignored; it runs on
            // every start, before any download or MD5 check.
            dir.mkdir();
        }
    }

    private void startDownload() {
        downloading = true;
        // The saved name is the version name joined directly to the file name, e.g. version 1.2.0
        // and app.apk give 1.2.0app.apk; with no target file the path ends in a separator.
        String saveFilePath = DOWNLOAD_DIR
                + File.separator
                + (targetFile != null ? targetFile.getVersionName() + targetFile.getName() : "");
        // This local File shadows the FileEntity field, so code below reaches the entity through
        // this.targetFile.
        File targetFile = new File(saveFilePath);
        // A path that resolves outside the download directory only sets the error status; the flag
        // stays true.
        if (!isInsideDownloadDir(targetFile)) {
            updateDialog.setStatus(R.string.string_update_error);
            return;
        }
        // The MD5 check reads the whole file, so it runs on an IO thread and onCheckResult gets
        // the verdict on the main thread.
        Observable.<Boolean>create(subscriber -> checkLocalFileMd5(targetFile, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCheckResult(saveFilePath, targetFile, result));
    }

    private static boolean isInsideDownloadDir(File file) {
        try {
            // Both paths are canonicalised and the base gets a trailing separator. A name such as
            // ../x.apk, or a sibling folder like Download2, fails the prefix test. The bare
            // directory also fails, because its canonical form has no trailing separator.
            String base = new File(DOWNLOAD_DIR).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside.
            return false;
        }
    }

    private void checkLocalFileMd5(File targetFile, Subscriber subscriber) {
        // Emits true only if the file exists and its MD5 equals the entity's checksum; the
        // comparison ignores case, so upper- and lower-case hex both match.
        subscriber.onNext(targetFile.exists() && this.targetFile.getMd5Sum().equalsIgnoreCase(EncryptUtils.fileMd5(targetFile)));
    }

    private void onCheckResult(String saveFilePath, File targetFile, Boolean result) {
        // A matching local copy skips the network and goes straight to install.
        if (result) {
            onDownloadSuccess(saveFilePath);
        } else {
            downloadApk(targetFile);
        }
    }

    private void downloadApk(File targetFile) {
        // A stale or mismatched copy is removed before the download writes to the same path.
        if (targetFile.exists()) {
            targetFile.delete();
        }
        LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).setAppDownloadUrl(this.targetFile.getDownloadUrl());
        new RetrofitDownload.Builder().url(this.targetFile != null ? this.targetFile.getDownloadUrl() : "").path(targetFile.getPath()).build().start(new com.mimelor.retrofit.b.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLength(long total) {
            }

            @Override
            public void onProgress(long total, long done) {
                // The percentage is computed in long before the cast, e.g. 512 of 2048 bytes gives
                // 51200 / 2048 = 25.
                updateProgress((int) ((100 * done) / total));
            }

            @Override
            public void onError(Throwable th) {
                th.printStackTrace();
                // The flag stays true after a failure, so dismissing the dialog does not stop the
                // service.
                updateDialog.setStatus(R.string.string_update_error);
            }

            @Override
            public void onComplete() {
                onDownloadSuccess(targetFile.getPath());
            }
        });
    }

    public void installApk(String apkFilePath) {
        File apkFile = new File(apkFilePath);
        // A missing file returns early without calling finishUpgrade.
        if (!apkFile.exists()) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // provider authorities
            install.setAction(Intent.ACTION_INSTALL_PACKAGE);
            Uri contentUri = FileProvider.getUriForFile(
                    XiaoYuApp.getInstance().getTopActivity(),
                    FILE_PROVIDER_AUTHORITY,
                    apkFile);
            install.setDataAndType(contentUri, APK_MIME_TYPE);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            install.setAction(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.parse(FILE_SCHEME + apkFile.toString()), APK_MIME_TYPE);
        }
        // The installer starts from the top activity, and then the service stops itself.
        XiaoYuApp.getInstance().getTopActivity().startActivity(install);
        finishUpgrade();
    }

    private void updateProgress(int progress) {
        if (updateDialog != null) {
            updateDialog.setProgress(progress);
        }
    }

    private void onDownloadSuccess(String apkFilePath) {
        updateDialog.setProgress(Integer.MAX_VALUE);
        updateDialog.setStatus(R.string.string_update_success);
        // The flag is still true here, so onDialogDismissed does not stop the service; installApk
        // calls finishUpgrade itself.
        updateDialog.dismiss();
        installApk(apkFilePath);
    }

    private void finishUpgrade() {
        downloading = false;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Closes the dialog so its window does not outlive the service.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

}

/*
 * Drives a mandatory update from one fixed url. showUpdate resets last_update_time and shows a
 * prompt offering only the update action: a locked UpdateDialog on small screens, or
 * CommonDialogs.showUpdate3 on large ones. showProgressDialog opens a locked progress dialog and
 * runs UpdateDownloadTask on a new thread. That task reads url, writes progress and dialog state
 * into this object, and reports through messageHandler. installApk opens the same cached file the
 * task writes.
 */
package com.fenvolio.im.frame.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.mia.MiaMdmPolicyManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvolio.im.R;
import com.fenvolio.im.device.DeviceControl;
import com.fenvolio.im.frame.dialog.UpdateDialog;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.xhttp.bean.AppUpdateCheckBean;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;

import java.io.File;

public class UpdateController {

    Activity activity;
    String url;

    public UpdateController(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void showUpdate(AppUpdateCheckBean.UpdataData updataData) {
        showUpdateDialog(updataData);
    }

    private void showUpdateDialog(AppUpdateCheckBean.UpdataData updataData) {
        if (activity.isFinishing()) return;
        try {
            // Resetting the stored time is best effort. A failure is only printed, and the prompt
            // still appears.
            PreferenceUtils.putInt(activity, "last_update_time", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!ScreenUtils.isLargeScreen(activity)) {
            Dialog dialog = new UpdateDialog.Builder(activity)
                    .setTitle(updataData.getTitle())
                    .setMessage(updataData.getMessage())
                    .setPositiveButton("立即更新", new CancelDownloadListener(this))
                    .create();
            // Neither cancel nor outside touch closes the prompt, and key events go to
            // BackAndSearchKeyBlocker.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new BackAndSearchKeyBlocker(this));
            dialog.show();
        } else {
            // On large screens the activity must be a FragmentActivity, or this cast fails.
            CommonDialogs.showUpdate3(((FragmentActivity) activity).getSupportFragmentManager(),
                    updataData.getTitle(),
                    updataData.getMessage(),
                    new RetryCallback(this));
        }
    }

    /**
     * 显示下载对话框
     */
    final void showProgressDialog() {
        if (activity.isFinishing()) return;

        UpdateDialog.Builder builder = new UpdateDialog.Builder(activity);
        View root = LayoutInflater.from(activity).inflate(R.layout.base_dialog_update_content, null);
        progressText = (TextView) root.findViewById(R.id.progress_text);
        TextView progressTitle = (TextView) root.findViewById(R.id.progress_title);
        progressTitle.setText("正在进行更新");
        builder.setContentView(root);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new SearchKeyBlocker(this));
        dialog.show();
        // The download starts after show(), so dialog is already assigned when UpdateDownloadTask
        // cancels it on completion or error.
        startDownload();
    }

    /**
     * Polled by UpdateDownloadTask after each chunk. When it is true, the loop stops without
     * message 2.
     */
    boolean cancelled = false;
    TextView progressText;
    Dialog dialog;
    private Thread downloadThread;
    int progress;
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_DONE = 2;
    /**
     * installApk finds the download only because this matches the literal file name that
     * UpdateDownloadTask writes in the cache directory.
     */
    private static final String APK_NAME = "aixue.apk";

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new ProgressHandler(this);
    private Runnable downloadTask = new UpdateDownloadTask(this);

    private void startDownload() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    /**
     * 安装APK
     */
    final void installApk() {
        File apkfile = new File(FileUtils
                .getOrCreateDir(activity, "cache"), APK_NAME);
        // Nothing is installed when no downloaded file is present.
        if (!apkfile.exists()) {
            return;
        }
        // When DeviceControl.isMdmEnabled is true, the absolute path goes to
        // MiaMdmPolicyManager.installPackage. Otherwise FileUtils.installApkFile receives the
        // file.
        if (DeviceControl.isMdmEnabled(activity)) {
            MiaMdmPolicyManager manager = new MiaMdmPolicyManager(activity);
            manager.installPackage(apkfile.getAbsolutePath());
        } else {
            FileUtils.installApkFile(activity, apkfile);
        }
    }
}

/*
 * Drives a mandatory in-app update. showUpdate shows a prompt whose only action is to update.
 * confirmUpdate either probes checkUrl on a worker thread (UrlCheckTask) or goes straight to
 * showProgressDialog, which starts ApkDownloadTask2 on a new thread. The tasks and
 * UpdateMessageHandler share this object's package-private fields. Worker threads report back only
 * through messageHandler, using the codes 1, 2, 3 and -1. Message 2 leads to installApk, which
 * installs the cached APK.
 */
package com.fenvolio.im.frame.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.mia.MiaMdmPolicyManager;
import android.content.DialogInterface;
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
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;

import java.io.File;

public class AppUpdater2 {
    /**
     * 告知UI已完成更新操作
     */
    private static final int MSG_DONE = 2;
    /**
     * 告知UI已更新下载进度
     */
    private static final int MSG_PROGRESS = 1;
    /**
     * These are the values of the literals that UpdateMessageHandler switches on: 3 for a
     * reachable check URL and -1 for an unreachable one.
     */
    private static final int MSG_CHECK_OK = 3;
    private static final int MSG_CHECK_FAILED = -1;
    private static final String APK_NAME = "aixue.apk";

    Activity activity;
    String apkUrl;
    String backupUrl;
    String checkUrl;
    Dialog updateDialog;
    Dialog progressDialog;
    TextView progressText;

    /**
     * The download loop reads this after each chunk. Setting it true ends the transfer without
     * sending message 2.
     */
    boolean cancelled = false;
    int progress;

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new UpdateMessageHandler(this);
    private Thread downloadThread;
    private Runnable downloadTask = new ApkDownloadTask2(this);

    public AppUpdater2(Activity activity, String apkUrl, String bundleUrl, String checkUrl) {
        this.activity = activity;
        this.apkUrl = apkUrl;
        this.backupUrl = bundleUrl;
        this.checkUrl = checkUrl;
    }

    public void showUpdate(AppUpdateCheckBean.UpdataData updataData) {
        showUpdateDialog(updataData);
        // This is written even when the dialog was skipped for a finishing activity.
        // UpdateMessageHandler overwrites it with 5 once the download finishes.
        PreferenceUtils.putInt(activity, "update_state", 4);
    }

    private void showUpdateDialog(AppUpdateCheckBean.UpdataData updataData) {
        if (activity.isFinishing()) return;
        try {
            PreferenceUtils.putInt(activity, "last_update_time", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Small screens get an UpdateDialog that ignores cancel, outside touch, back and search.
        // Large screens use CommonDialogs.showUpdate3, whose callback calls confirmUpdate with no
        // dialog.
        if (!ScreenUtils.isLargeScreen(activity)) {
            updateDialog = new UpdateDialog.Builder(activity)
                    .setTitle(updataData.getTitle())
                    .setMessage(updataData.getMessage())
                    .setPositiveButton("立即更新", new DismissClickListener(this))
                    .create();
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setOnKeyListener(new BackKeyListener(this));
            updateDialog.show();
        } else {
            CommonDialogs.showUpdate3(((FragmentActivity) activity).getSupportFragmentManager(),
                    updataData.getTitle(),
                    updataData.getMessage(),
                    new DismissCallback(this));
        }
    }

    /**
     * When checkUrl is not blank, the prompt stays open here; the handler cancels it only on a
     * failed check. Otherwise the given dialog, which is null from the large-screen callback, is
     * cancelled before the progress dialog opens.
     */
    final void confirmUpdate(DialogInterface dialog) {
        if (!TextValidator.isBlank(checkUrl)) {
            //检查地址是否可用
            new Thread(new UrlCheckTask(this)).start();
        } else {
            //没有检查地址，直接展示下载对话框
            if (dialog != null) {
                dialog.cancel();
            }
            showProgressDialog();
        }
    }

    /**
     * 显示下载对话框
     */
    final void showProgressDialog() {
        if (activity.isFinishing()) return;

        UpdateDialog.Builder builder = new UpdateDialog.Builder(activity);
        View root = LayoutInflater.from(activity).inflate(R.layout.base_dialog_update_content, null);
        // This must be set before startDownload, because messages 1 and 2 write into this view.
        progressText = (TextView) root.findViewById(R.id.progress_text);
        TextView progressTitle = (TextView) root.findViewById(R.id.progress_title);
        progressTitle.setText("正在进行更新");
        builder.setContentView(root);
        progressDialog = builder.create();
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new MenuKeyListener(this));
        progressDialog.show();
        // The download starts after show(), so progressDialog is already assigned when the task
        // cancels it on completion or error.
        startDownload();
    }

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

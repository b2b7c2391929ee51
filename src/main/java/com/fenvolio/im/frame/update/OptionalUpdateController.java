/*
 * Drives an optional in-app update. showUpdate offers later and update choices: an UpdateDialog on
 * small screens, or CommonDialogs.showUpdate2 on large ones. Choosing to update leads to
 * showProgressDialog, which opens a locked progress dialog and starts OptionalDownloadTask on a
 * new thread. The task, ProgressMessageHandler and the listeners share this object's
 * package-private fields. The worker reports only through messageHandler, and message 2 ends in
 * installApk.
 */
package com.fenvolio.im.frame.update;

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
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.xhttp.bean.AppUpdateCheckBean;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;

import java.io.File;

public class OptionalUpdateController {
    Activity activity;
    /**
     * Told through onDismiss when the user defers. It may be null, and both callers check for
     * that.
     */
    UpdateChecker.UpdateListener listener;
    String apkUrl;

    public OptionalUpdateController(Activity activity, String apkUrl, UpdateChecker.UpdateListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.apkUrl = apkUrl;
    }

    public void showUpdate(AppUpdateCheckBean.UpdataData updateData) {
        showOptionalDialog(updateData);
    }

    private void showOptionalDialog(AppUpdateCheckBean.UpdataData updataData) {
        if (activity.isFinishing()) return;
        // Unlike the progress dialog, this prompt is not made non-cancelable and gets no key
        // listener.
        if (!ScreenUtils.isLargeScreen(activity)) {
            new UpdateDialog.Builder(activity)
                    .setTitle(updataData.getTitle())
                    .setMessage(updataData.getMessage())
                    .setNegativeButton("下次再说", new LaterClickListener(this))
                    .setPositiveButton("立即更新", new RetryClickListener(this))
                    .create().show();
        } else {
            CommonDialogs.showUpdate2(((FragmentActivity) activity).getSupportFragmentManager(),
                    updataData.getTitle(),
                    updataData.getMessage(),
                    new OptionalUpdateCallback(this));
        }
    }

    /**
     * 显示下载对话框
     */
    final void showProgressDialog() {
        if (activity.isFinishing()) return;

        UpdateDialog.Builder builder = new UpdateDialog.Builder(activity);
        View root = LayoutInflater.from(activity).inflate(R.layout.base_dialog_update_content, null);
        // This must be set before startDownload, because ProgressMessageHandler writes into this
        // view on every message.
        progressText = (TextView) root.findViewById(R.id.progress_text);
        TextView progressTitle = (TextView) root.findViewById(R.id.progress_title);
        progressTitle.setText("正在进行更新");
        builder.setContentView(root);
        dialog = builder.create();
        dialog.setCancelable(false);
        // Not cancelable, and the search key is consumed, so the dialog stays open until the task
        // cancels it on completion or error.
        dialog.setOnKeyListener(new OptionalUpdateKeyListener(this));
        dialog.show();
        startDownload();
    }

    private Thread downloadThread;
    /**
     * Polled by OptionalDownloadTask after each chunk. When it is true, the loop ends without
     * sending message 2.
     */
    boolean cancelled = false;
    int progress;
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_DONE = 2;
    /**
     * installApk finds the download only because this matches the literal file name that
     * OptionalDownloadTask writes in the cache directory.
     */
    private static final String APK_NAME = "aixue.apk";
    TextView progressText;
    Dialog dialog;

    /**
     * Created together with the controller, so it handles messages on the looper of the thread
     * that constructs it.
     */
    Handler messageHandler = new ProgressMessageHandler(this);
    private Runnable downloadTask = new OptionalDownloadTask(this);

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
        if (DeviceControl.isMdmEnabled(activity)) {
            MiaMdmPolicyManager manager = new MiaMdmPolicyManager(activity);
            manager.installPackage(apkfile.getAbsolutePath());
        } else {
            FileUtils.installApkFile(activity, apkfile);
        }
    }
}

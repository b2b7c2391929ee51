/*
 * Runs one update offer from start to finish. checkUpdate shows a choice dialog. A positive choice
 * goes through downloadApk to showDownloadDialog, which opens a non-cancelable progress dialog and
 * starts ApkDownloadTask on its own thread. The task and the dialog listeners read and write this
 * object's package-private fields directly (activity, listener, apkUrl, progress, cancelled,
 * handler, progressDialog), so those fields are the shared state. installApk then opens the same
 * cache/aixue.apk that the task wrote.
 */
package com.fenvolio.im.frame.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.mia.MiaMdmPolicyManager;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvolio.im.R;
import com.fenvolio.im.device.DeviceControl;
import com.fenvolio.im.frame.dialog.UpdateDialog;
import com.fenvolio.im.frame.update.UpdateChecker.UpdateListener;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.xhttp.bean.AppUpdateCheckBean.UpdataData;
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;

import java.io.File;

public class AppUpdater {

    Activity activity;
    UpdateListener listener;
    TextView progressText;
    Dialog progressDialog;
    DialogInterface dialogInterface;
    String apkUrl;
    /**
     * The last download percent, written by the download thread before each message it sends to
     * handler.
     */
    int progress;
    private static final String APK_FILE_NAME = "aixue.apk";
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_FINISHED = 2;
    private static final int MSG_FAILED = 3;
    private static final int NO_VALUE = -1;
    /**
     * The download loop reads this after each written chunk; once it is true, the loop stops.
     */
    boolean cancelled = false;
    @SuppressLint("HandlerLeak")
    Handler handler = new ImageLookupHandler(this);
    private Runnable downloadTask = new ApkDownloadTask(this);
    String cacheUrl;
    private Thread updateThread;
    String iconUrl;

    public AppUpdater(Activity activity, String url, String cacheurl, String iconurl, UpdateListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.apkUrl = url;
        this.cacheUrl = cacheurl;
        this.iconUrl = iconurl;
    }

    /**
     * Nothing is shown once the activity is finishing. Small screens get an UpdateDialog whose
     * negative button goes to UpdateLaterListener and whose positive button goes to
     * ImageDialogClickListener. Large screens use CommonDialogs.showUpdate2, which reports through
     * UpdateChoiceCallback; the cast there requires the activity to be a FragmentActivity.
     */
    private void showUpdateDialog(UpdataData data) {
        if (this.activity.isFinishing()) {
            return;
        }

        if (!ScreenUtils.isLargeScreen(this.activity)) {
            (new UpdateDialog.Builder(this.activity)).setTitle(data.getTitle()).setMessage(data.getMessage()).setNegativeButton("下次再说", new UpdateLaterListener(this)).setPositiveButton("立即更新", new ImageDialogClickListener(this)).create().show();
        } else {
            CommonDialogs.showUpdate2(((FragmentActivity) this.activity).getSupportFragmentManager(), data.getTitle(), data.getMessage(), new UpdateChoiceCallback(this));
        }

    }

    final void showDownloadDialog() {
        if (this.activity.isFinishing()) {
            return;
        }

        UpdateDialog.Builder builder = new UpdateDialog.Builder(this.activity);
        // The layout must contain progress_text and progress_title. progressText is assigned
        // before startDownload, so it is set before the download thread sends its first message.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.base_dialog_update_content, null);
        this.progressText = (TextView) view.findViewById(R.id.progress_text);
        ((TextView) view.findViewById(R.id.progress_title)).setText("正在进行更新");
        builder.setContentView(view);
        this.progressDialog = builder.create();
        // The dialog cannot be cancelled, and DownloadKeyBlocker consumes the search key. It stays
        // open until the download task cancels it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setOnKeyListener(new DownloadKeyBlocker(this));
        this.progressDialog.show();
        this.startDownload();
    }

    /**
     * A non-blank iconurl keeps the dialog in dialogInterface and continues on a new thread
     * running ImageLookupTask. A blank one cancels the given dialog, if there is one, and opens
     * the download dialog directly; UpdateChoiceCallback passes null here.
     */
    final void downloadApk(String iconurl, DialogInterface dialog) {
        this.dialogInterface = dialog;
        if (!TextValidator.isBlank(iconurl)) {
            Thread imageLookupThread = new Thread(new ImageLookupTask(this, iconurl));
            imageLookupThread.start();
        } else {
            if (dialog != null) {
                dialog.cancel();
            }

            this.showDownloadDialog();
        }

    }

    public void checkUpdate(UpdataData data) {
        this.showUpdateDialog(data);
        // Records state 4 when the offer is shown. UpdateLaterListener and UpdateChoiceCallback
        // overwrite it with 5 when the user postpones.
        PreferenceUtils.putInt(this.activity, "update_state", 4);
    }

    final void installApk() {
        Log.i("mjjjjj", "installApk: ");
        File file = FileUtils.getOrCreateDir(this.activity, "cache");
        file = new File(file, "aixue.apk");
        Logger.warn("apkfile: " + file.toString());
        Logger.warn("apkfile.exists(): " + file.exists());
        // If no file exists at the cache path, the method returns without any message.
        if (!file.exists()) {
            return;
        }
        // MDM-enabled devices install through MiaMdmPolicyManager using the absolute path; all
        // other devices go through FileUtils.installApkFile.
        if (DeviceControl.isMdmEnabled(activity)) {
            MiaMdmPolicyManager mdmPolicyManager = new MiaMdmPolicyManager(this.activity);
            mdmPolicyManager.installPackage(file.getAbsolutePath());
            Log.i("mjjj", "定制: ");
        } else {
            FileUtils.installApkFile(this.activity, file);
            Log.i("mjjj", "安装:  ");

        }
    }

    /**
     * Each call starts a new thread that runs the same downloadTask instance.
     */
    private void startDownload() {
        this.updateThread = new Thread(this.downloadTask);
        this.updateThread.start();
    }
}

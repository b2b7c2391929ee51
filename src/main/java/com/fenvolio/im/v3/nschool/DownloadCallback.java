/*
 * Drives an APK download for the activity. Progress events build a progress dialog on first use
 * and store it in the activity's shared dialog and progressBar fields. Success closes the dialog
 * and installs the downloaded file, and failure closes it and shows a toast. The dialog field's
 * null state decides whether a new progress dialog gets created.
 */
package com.fenvolio.im.v3.nschool;

import java.io.File;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ToastUtils2;

import com.lidroid.xutils.exception.HttpException;

class DownloadCallback extends RequestCallback {

    /**
     * Reference to host activity.
     */
    final NetSchoolActivity activity;

    /**
     * Reference to path url.
     */
    final String path;


    /**
     * Constructs the callback.
     *
     * @param activity host activity.
     */
    DownloadCallback(final NetSchoolActivity activity, final String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess(String jsonString) {
        Log.d("AAA", jsonString);
        if (activity.dialog != null) {
            // Only cancelled here, not nulled, so the field keeps pointing at the closed dialog.
            activity.dialog.cancel();
        }
        FileUtils.installApkFile(activity, new File(FileUtils.getPicturePathByName(path, activity)));
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
        Log.d("AAA", "cur:" + current + " total:" + total);
        // Only the first progress event builds the dialog; later events reuse it and just move the
        // bar, e.g. total 5000 sets max 5000 once, then current 1200 sets progress 1200.
        if (activity.dialog == null) {
            View v = View.inflate(activity, R.layout.v21_download_progress, null);
            activity.progressBar = (ProgressBar) v.findViewById(R.id.progress);
            activity.progressBar.setMax((int) total);
            activity.dialog = new CommonDialog.DialogBuilder(activity).setContentView(v).create();
            activity.dialog.show();
        }
        activity.progressBar.setProgress((int) current);
    }

    @Override
    public void onFailure(HttpException requestError, String failCauseMsg) {
        if (activity.dialog != null) {
            activity.dialog.cancel();
            // Clearing the field lets the next download's first progress event create a new
            // dialog.
            activity.dialog = null;
        }
        ToastUtils2.showShortToastResource(activity, R.string.tag_skin_down_fail);
    }
}

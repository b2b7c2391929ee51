/*
 * Follows a document download for the web screen. The first progress report builds a dialog
 * holding a progress bar and shows it, and later reports only move the bar. Both success and
 * failure cancel that dialog if it exists. On success the file path goes into the activity's
 * open-document intent. On failure a short toast is shown.
 */
package com.fenvolio.im.v2.campus.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.lidroid.xutils.exception.HttpException;

class HbhxDownloadCallback extends RequestCallback {

    public ProgressBar progressBar;
    final HBHXActivity activity;

    HbhxDownloadCallback(HBHXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String path) {
        Log.d("AAA", path);
        // The dialog can still be null if the download finished before any progress report
        // arrived.
        if (activity.progressLoader != null) {
            activity.progressLoader.cancel();
        }
        activity.startActivity(HBHXActivity.createOpenDocIntent(path));
    }

    @Override
    public void onProgress(long total, long current, boolean done) {
        Log.d("AAA", "cur:" + current + " total:" + total);
        // Only the first report inflates the layout, so the bar's maximum comes from that report's
        // total.
        if (activity.progressLoader == null) {
            View downloadProgressView = LayoutInflater.from(activity).inflate(R.layout.v21_download_progress, null);
            progressBar = downloadProgressView.findViewById(R.id.progress);
            progressBar.setMax((int) total);
            activity.progressLoader = new CommonDialog.DialogBuilder(activity).setContentView(downloadProgressView).create();
            activity.progressLoader.show();
        }
        // Both values are narrowed to int in the same way, so the bar is full when current equals
        // total.
        progressBar.setProgress((int) current);
    }

    @Override
    public void onFailure(HttpException e, String message) {
        if (activity.progressLoader != null) {
            activity.progressLoader.cancel();
        }
        ToastUtils2.showShortToastResource(activity, R.string.tag_skin_down_fail);
    }
}

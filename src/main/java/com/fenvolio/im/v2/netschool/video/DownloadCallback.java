/*
 * Reports the courseware download for KnowledgePointActivity. Progress lazily builds a dialog
 * holding a progress bar, stored in the activity's requestHelper and progressBar3. Success closes
 * that dialog and opens the downloaded file, and failure closes it, clears the field and shows a
 * toast.
 */
package com.fenvolio.im.v2.netschool.video;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.ToastUtils2;

import com.lidroid.xutils.exception.HttpException;

class DownloadCallback extends RequestCallback {
    final KnowledgePointActivity activity;

    DownloadCallback(KnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long totalSize, long hadSize, boolean isFinishied) {
        Log.d("AAA", "cur:" + hadSize + " total:" + totalSize);
        // The progress dialog is built only while requestHelper is null, which is why
        // DownloadDialogCancelListener clears that field before calling downloadToCache; otherwise
        // progressBar3 would never be set.
        if (this.activity.requestHelper == null) {
            View view = LayoutInflater.from(this.activity.getActivity()).inflate(R.layout.v21_download_progress, null);
            this.activity.progressBar3 = (ProgressBar) view.findViewById(R.id.progress);
            // The bar's maximum and progress are raw byte counts, so 40000 of 200000 bytes shows
            // the bar one fifth full.
            this.activity.progressBar3.setMax((int) totalSize);
            this.activity.requestHelper = new CommonDialog.DialogBuilder(this.activity.getActivity()).setContentView(view).create();
            this.activity.requestHelper.show();
        }
        this.activity.progressBar3.setProgress((int) hadSize);
    }

    @Override
    public void onSuccess(String path) {
        Log.d("AAA", path);
        if (this.activity.requestHelper != null) {
            this.activity.requestHelper.cancel();
        }
        // The downloaded path is opened with the same intent used for an existing local copy.
        this.activity.startActivity(KnowledgePointActivity.createWordFileIntent(path));
    }

    @Override
    public void onFailure(HttpException error, String message) {
        if (this.activity.requestHelper != null) {
            this.activity.requestHelper.cancel();
            // Clearing the field lets a later download build a new progress dialog.
            this.activity.requestHelper = null;
        }
        ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.tag_skin_down_fail);
    }
}

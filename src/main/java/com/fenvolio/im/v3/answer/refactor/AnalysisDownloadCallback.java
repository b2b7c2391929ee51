/*
 * Handles the end of a file download started from AnswerSheetAnalysisActivity, writing the outcome
 * straight into that activity's fields. Success and failure both clear downloadedFiles, drop the
 * task reference and lower isDownloading. Failure does not touch the button here; it posts message
 * 202 to the activity's handler instead.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.util.Log;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.FileUtils;

import java.io.File;

class AnalysisDownloadCallback extends RequestCallback {
    final AnswerSheetAnalysisActivity activity;

    AnalysisDownloadCallback(AnswerSheetAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("下载成功", "-----------");
        activity.downloadedFiles.clear();
        activity.isDownloading = false;
        activity.downloadTask = null;
        // This value is replaced just below by the file check, so the final state comes from disk:
        // when the file at FileUtils.getTaskFilePath(currentFileUrl) exists, the state is 1 and
        // the label is 打开; when it does not, the state is 0 and the label is 下载.
        activity.downloadState = 1;
        File file = new File(FileUtils.getTaskFilePath(activity.currentFileUrl));
        if (file.exists()) {
            activity.downloadState = 1;
            activity.downloadButton.setText("打开");
        } else {
            activity.downloadState = 0;
            activity.downloadButton.setText("下载");
        }
    }

    @Override
    public void onProgress(long current, long total, boolean isLoading) {
        Log.e("下载中", "-----------");
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        activity.downloadedFiles.clear();
        activity.isDownloading = false;
        activity.downloadTask = null;
        activity.downloadState = 0;
        // AnalysisDownloadHandler reacts to code 202 by showing the failure toast and resetting
        // the label.
        activity.handler.sendEmptyMessage(202);
    }
}

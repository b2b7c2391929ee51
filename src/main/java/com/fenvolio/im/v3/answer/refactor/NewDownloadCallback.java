/*
 * Handles the end of a file download started from AnswerSheetNewActivity, writing the outcome into
 * that activity's fields. Success and failure both clear downloadingPaths, drop the task reference
 * and lower the downloading flag. Failure leaves the button alone here and posts message 202 to
 * the activity's handler.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.util.Log;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.FileUtils;

import java.io.File;

class NewDownloadCallback extends RequestCallback {
    final AnswerSheetNewActivity activity;

    NewDownloadCallback(AnswerSheetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("下载成功", "-----------");
        activity.downloadingPaths.clear();
        activity.downloading = false;
        activity.downloadTask = null;
        // The file check below overrides this value: a file at
        // FileUtils.getTaskFilePath(downloadUrl) gives state 1 and the label 打开, and no file gives
        // state 0 and the label 下载.
        activity.downloadState = 1;
        File file = new File(FileUtils.getTaskFilePath(activity.downloadUrl));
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
        activity.downloadingPaths.clear();
        activity.downloading = false;
        activity.downloadTask = null;
        activity.downloadState = 0;
        // NewDownloadHandler handles code 202 by showing the failure toast and resetting the
        // label.
        activity.handler.sendEmptyMessage(202);
    }
}

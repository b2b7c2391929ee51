/*
 * The callback passed with the remind-homework request. It holds the task score activity but never
 * reads it. No toast, refresh or loading state follows the request, whether it succeeds, fails or
 * reports progress.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.frame.callback.RequestCallback;

/**
 * An empty callback. Results and errors of the remind request are dropped.
 */
class RemindHomeworkCallback extends RequestCallback {
    final TaskNormalScoreActivity activity;

    RemindHomeworkCallback(TaskNormalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

    }
}

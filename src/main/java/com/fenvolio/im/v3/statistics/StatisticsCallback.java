/*
 * Routes the outcome of the study-statistics request. A response body goes to
 * StatisticsActivity.handleResponse for parsing, a failure shows its message in a short toast, and
 * progress reports are ignored.
 */
package com.fenvolio.im.v3.statistics;

import android.widget.Toast;

import com.fenvolio.im.frame.callback.RequestCallback;

import com.lidroid.xutils.exception.HttpException;

class StatisticsCallback extends RequestCallback {
    final StatisticsActivity activity;

    StatisticsCallback(StatisticsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseInfo) {
        activity.handleResponse(responseInfo);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }
}

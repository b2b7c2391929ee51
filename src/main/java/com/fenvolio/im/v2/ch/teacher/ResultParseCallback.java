/*
 * Adapts a raw HTTP callback to a ReplyCallback. The response is parsed as a ShowResultBean with
 * Gson. A result of exactly 1 passes its data to onSuccess, and every other outcome reaches
 * onFailure as a message string.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.ShowResultBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

final class ResultParseCallback extends RequestCallback {

    final ReplyHelper.ReplyCallback callback;
    final Activity activity;

    ResultParseCallback(ReplyHelper.ReplyCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        try {
            ShowResultBean showResultBean = new Gson().fromJson(str, ShowResultBean.class);
            // Only 1 counts as success, so a result of 2 goes to onFailure with the server's msg.
            if (showResultBean.getResult() == 1) {
                this.callback.onSuccess(showResultBean.getData());
            } else {
                this.callback.onFailure(showResultBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            // Parse errors, and any exception thrown by the callback's own handlers, are reported
            // as the net_error string from the activity's resources.
            this.callback.onFailure(this.activity.getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException error, String errMsg) {
        this.callback.onFailure(errMsg);
    }

    @Override
    public void onProgress(long j, long j2, boolean z) {
    }
}

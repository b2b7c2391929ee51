/*
 * Turns the raw HTTP outcome of a reply request into ReplyCallback calls. A JSON body with result
 * 1 yields its data, and any other result yields its message. Parse errors and transport failures
 * yield an error string instead.
 */
package com.fenvolio.im.v2.show;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.ShowResultBean;
import com.google.gson.Gson;

final class ReplyRequestCallback extends RequestCallback {
    final ReplyLauncher.ReplyCallback callback;
    final Activity activity;

    /**
     * The activity is kept only to look up the network-error string resource.
     */
    ReplyRequestCallback(ReplyLauncher.ReplyCallback callback, Activity activity) { this.callback = callback; this.activity = activity; }

    @Override
    public void onSuccess(String str) {
        try {
            Gson g = new Gson();
            ShowResultBean data = g.fromJson(str, ShowResultBean.class);
            if (data.getResult() == 1) {
                callback.onReplySuccess(data.getData());
            } else {
                callback.onReplyError(data.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            callback.onReplyError(activity.getResources().getString(R.string.net_error));
        }
    }

    @Override public void onProgress(long l1, long l2, boolean b) {}

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String str) {
        // The transport's error text is passed on unchanged.
        callback.onReplyError(str);
    }
}

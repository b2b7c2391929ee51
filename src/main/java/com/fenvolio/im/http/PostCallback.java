/*
 * Adapts xUtils callbacks for POST requests from HttpRequest.post to the app's RequestCallback.
 * Progress is passed straight through. On success it stops the loading indicator, logs the url
 * with the body and hands the body on. On failure it stops the indicator, shows the network error
 * toast, calls onFailure and then logs the message. Unlike GetCallback, it passes the activity to
 * the indicator and toast helpers on every result without first checking it for null.
 */
package com.fenvolio.im.http;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;

import com.lidroid.xutils.http.ResponseInfo;

final class PostCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final RequestCallback callback;
    final Activity activity;
    final String url;

    /**
     * Takes the callback before the activity, the reverse of GetCallback's constructor order.
     */
    PostCallback(RequestCallback callback, Activity activity, String url) {
        this.callback = callback;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        callback.onProgress(total, current, isUploading);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
        callback.onFailure(error, msg);
        Logger.verbose(url + " " + msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> entity) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        Logger.debug(url + " " + entity.result);
        callback.onSuccess(entity.result);
    }
}

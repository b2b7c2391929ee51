/*
 * Adapts xUtils callbacks for GET requests from HttpRequest.get to the app's RequestCallback.
 * Progress is passed straight through. On success it stops the activity's loading indicator, logs
 * the url with the body and hands the body on. On failure it stops the indicator, shows the
 * network error toast, calls onFailure and then logs the message. A null activity skips the
 * indicator and the toast, but callback must be non-null because every path calls it.
 */
package com.fenvolio.im.http;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;

import com.lidroid.xutils.http.ResponseInfo;

final class GetCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final Activity activity;
    final RequestCallback callback;
    final String url;

    GetCallback(Activity activity, RequestCallback callback, String url) {
        this.activity = activity;
        this.callback = callback;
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
        // The loading indicator and the toast run only when an activity was supplied, so a request
        // made without one still reaches the callback.
        if (activity != null) {
            LoadingProgressHelper.stopLoadingActivity(activity);
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
        callback.onFailure(error, msg);
        Logger.verbose(url + " " + msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> entity) {
        if (activity != null) {
            LoadingProgressHelper.stopLoadingActivity(activity);
        }
        // entity.result is the value passed to onSuccess and also the one logged.
        Logger.debug(url + " " + entity.result);
        callback.onSuccess(entity.result);
    }
}

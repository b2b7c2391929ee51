/*
 * Adapts an xUtils string request to a RequestCallback while driving an activity's loading
 * indicator. onStart shows it, and onSuccess and onFailure hide it before forwarding the body, or
 * the error and message. onFailure also shows a short network-error toast, and progress reports
 * pass through after the base class handles them.
 */
package com.fenvolio.im.frame.callback;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

final class LiveTaskCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final Activity activity;
    final RequestCallback callback;
    final String url;

    LiveTaskCallback(Activity activity, RequestCallback callback, String url) {
        this.activity = activity;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onLoading(long current, long total, boolean forceUi) {
        super.onLoading(current, total, forceUi);
        this.callback.onProgress(current, total, forceUi);
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingProgressHelper.startLoadingActivity(this.activity);
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(this.activity);
        ToastUtils2.showShortToastResource(this.activity, R.string.net_error);
        this.callback.onFailure(error, msg);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> result) {
        LoadingProgressHelper.stopLoadingActivity(this.activity);
        // The request address is kept only so that this log line names which request answered.
        Logger.debug(this.url + " " + result.result);
        this.callback.onSuccess(result.result);
    }
}

package com.fenvolio.im.http;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;

import d.h.a.e.e_2;

/**
 * Used by HttpRequest.post. Unlike GetCallback, it does not check activity for null before
 * stopping loading or showing a toast.
 */
final class PostCallback extends d.h.a.e.a.d_2<String> {
    final RequestCallback callback;
    final Activity activity;
    final String url;

    PostCallback(RequestCallback callback, Activity activity, String url) {
        this.callback = callback;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
        callback.onProgress(total, current, isUploading);
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void a(d.h.a.d.c_2 error, String msg) {
        // With a null activity this passes null straight to the loading and toast helpers.
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
        callback.onFailure(error, msg);
        Logger.verbose(url + " " + msg);
    }

    @Override
    public void a(e_2<String> entity) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        Logger.debug(url + " " + entity.b);
        callback.onSuccess(entity.b);
    }
}

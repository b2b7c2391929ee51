/*
 * Shows each HTTP error as a short Toast on the given activity, then forwards it to a
 * RequestCallback. onFailure gets a null first argument and the converted message; responses pass
 * through unchanged.
 */
package com.fenvolio.im.frame.callback;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * 请求响应结果转发
 */
final class ToastForwardingCallback implements HttpCallback {

    final RequestCallback callback;
    final FragmentActivity activity;

    ToastForwardingCallback(FragmentActivity activity, RequestCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(String errMsg) {
        // The Toast uses the activity as its Context and is shown before the callback runs.
        Toast.makeText(activity, CallbackWrapper.getErrorMessage(errMsg), Toast.LENGTH_SHORT).show();
        this.callback.onFailure(null, CallbackWrapper.getErrorMessage(errMsg));
    }

    /**
     * Network errors get no Toast and no callback.
     */
    @Override
    public void onNetworkError(String errMsg) {
    }

    @Override
    public void onSuccess(String response) {
        this.callback.onSuccess(response);
    }

}

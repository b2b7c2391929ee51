/*
 * Logs each HTTP result with an uploadUserPhoto prefix, then forwards it to a RequestCallback.
 * Errors reach onFailure with a null first argument and a message from
 * CallbackWrapper.getErrorMessage.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * 请求响应结果转发
 */
final class PhotoUploadCallback implements HttpCallback {

    final RequestCallback callback;

    PhotoUploadCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String errMsg) {
        // The log gets the raw message, before conversion; both outcomes log at verbose level.
        Logger.verbose("uploadUserPhoto onFailure" + errMsg);
        this.callback.onFailure(null, CallbackWrapper.getErrorMessage(errMsg));
    }

    /**
     * Network errors are neither logged nor forwarded.
     */
    @Override
    public void onNetworkError(String errMsg) {
    }

    @Override
    public void onSuccess(String response) {
        Logger.verbose("uploadUserPhoto onSuccess" + response);
        this.callback.onSuccess(response);
    }

}

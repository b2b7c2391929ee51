/*
 * Forwards HTTP results to a RequestCallback with no logging: the raw result on success, and on
 * error a null first argument with the error text wrapped by CallbackWrapper.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class ResponseCallback implements HttpCallback {

    final RequestCallback callback;

    ResponseCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        callback.onSuccess(result);
    }

    @Override
    public void onError(String error) {
        this.callback.onFailure(null, CallbackWrapper.wrapError(error));
    }

    @Override
    public void onNetworkError(String error) {

    }
}

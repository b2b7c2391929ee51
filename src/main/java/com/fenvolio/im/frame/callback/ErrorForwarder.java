/*
 * Passes an HttpCallback answer straight to a RequestCallback: a body goes to onSuccess, and an
 * error text goes to onFailure, wrapped by CallbackWrapper, with a null exception.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class ErrorForwarder implements HttpCallback {
    final RequestCallback callback;

    ErrorForwarder(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNetworkError(String msg) {

    }

    @Override
    public void onSuccess(String responseData) {
        this.callback.onSuccess(responseData);
    }

    @Override
    public void onError(String errorMsg) {
        this.callback.onFailure(null, CallbackWrapper.wrap(errorMsg));
    }
}

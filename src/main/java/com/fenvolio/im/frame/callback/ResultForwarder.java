/*
 * Hands the result of an HttpCallback to a RequestCallback: a body goes to onSuccess, and an error
 * text goes to onFailure after CallbackWrapper wraps it, with no exception object.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class ResultForwarder implements HttpCallback {
    final RequestCallback callback;

    ResultForwarder(RequestCallback callback) {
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

/*
 * Forwards without logging: a body goes to the RequestCallback's onSuccess, and an error text goes
 * to onFailure, wrapped by CallbackWrapper, with null in place of an exception.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class NoLogForwarder implements HttpCallback {
    final RequestCallback callback;

    NoLogForwarder(RequestCallback callback) {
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

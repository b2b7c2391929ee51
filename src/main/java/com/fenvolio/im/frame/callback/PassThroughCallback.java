package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Forwards http2 callbacks to a RequestCallback. Success data passes through unchanged. Error text
 * becomes a CallbackWrapper message and goes to onFailure with a null HttpException.
 * onNetworkError calls nothing on the target.
 */
final class PassThroughCallback implements HttpCallback {
    final RequestCallback target;
    PassThroughCallback(RequestCallback target){
        this.target = target;
    }
    @Override
    public void onError(String error) {
        target.onFailure(null, CallbackWrapper.toRequestError(error));
    }

    @Override
    public void onSuccess(String data) {
        target.onSuccess(data);
    }

    @Override
    public void onNetworkError(String error) {

    }
}

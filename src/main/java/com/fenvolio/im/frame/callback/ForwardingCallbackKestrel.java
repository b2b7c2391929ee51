/*
 * Adapts HttpCallback results to a RequestCallback. Responses pass through unchanged, and errors
 * reach onFailure with a null first argument and a message from CallbackWrapper.getErrorMessage.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * 请求响应结果转发
 */
final class ForwardingCallbackKestrel implements HttpCallback {

    final RequestCallback callback;

    ForwardingCallbackKestrel(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String errMsg) {
        this.callback.onFailure(null, CallbackWrapper.getErrorMessage(errMsg));
    }

    /**
     * Network errors are not forwarded; the wrapped callback gets no call.
     */
    @Override
    public void onNetworkError(String errMsg) {
    }

    @Override
    public void onSuccess(String response) {
        this.callback.onSuccess(response);
    }

}

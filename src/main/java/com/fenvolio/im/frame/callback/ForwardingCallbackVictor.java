/*
 * Adapts HttpCallback results to a RequestCallback. Responses pass through unchanged, and errors
 * reach onFailure with a null first argument and the raw message, with no CallbackWrapper
 * conversion.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.HttpCallback;

/**
 * 请求响应结果转发
 */
final class ForwardingCallbackVictor implements HttpCallback {

    final RequestCallback callback;

    ForwardingCallbackVictor(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String errMsg) {
        // 原样转发错误信息
        this.callback.onFailure(null, errMsg);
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

/*
 * Logs each HTTP result with a detLesson prefix, then forwards it to a RequestCallback. Errors
 * reach onFailure with a null first argument and a message from CallbackWrapper.getErrorMessage.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * 请求响应结果转发
 */
final class LessonDetailCallback implements HttpCallback {

    final RequestCallback callback;

    LessonDetailCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String errMsg) {
        // The log gets the raw message, before conversion; failures log at verbose level and
        // successes at debug level.
        Logger.verbose("detLesson onFailure" + errMsg);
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
        Logger.debug("detLesson onSuccess" + response);
        this.callback.onSuccess(response);
    }

}

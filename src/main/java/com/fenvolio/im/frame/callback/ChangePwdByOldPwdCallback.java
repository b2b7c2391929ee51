/*
 * Adapts an HttpCallback to the RequestCallback of the password-change request: the response text
 * passes straight to onSuccess. An error message is wrapped by CallbackWrapper and reported
 * through onFailure.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Logs and forwards the password-change result; network errors give no callback.
 */
final class ChangePwdByOldPwdCallback implements HttpCallback {
    final RequestCallback callback;

    ChangePwdByOldPwdCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNetworkError(String msg) {

    }

    @Override
    public void onSuccess(String responseData) {
        Logger.verbose("onSuccess changePwdByOldPwd: " + responseData);
        callback.onSuccess(responseData);
    }

    @Override
    public void onError(String errorMsg) {
        Logger.verbose("onFailure changePwdByOldPwd: " + errorMsg);
        // The HttpException argument is always null here, so the RequestCallback's onFailure must
        // not rely on it.
        callback.onFailure(null, CallbackWrapper.wrap(errorMsg));
    }
}

package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Relays the login response to a RequestCallback and logs each outcome under a login tag first.
 * Errors are converted by CallbackWrapper and passed with a null HttpException, since no exception
 * object exists here. onNetworkError leaves the target uncalled.
 */
final class LoginCallback implements HttpCallback {
    final RequestCallback target;
    LoginCallback(RequestCallback target){
        this.target = target;
    }
    @Override
    public void onError(String error) {
        // The tag and the message are joined with no separator.
        Logger.verbose("login onFailure" + error);
        target.onFailure(null, CallbackWrapper.toRequestError(error));
    }

    @Override
    public void onSuccess(String data) {
        Logger.verbose("login onSuccess" + data);
        target.onSuccess(data);
    }

    @Override
    public void onNetworkError(String error) {

    }
}

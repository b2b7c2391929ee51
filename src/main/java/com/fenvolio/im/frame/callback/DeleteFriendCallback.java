/*
 * Bridges an HttpCallback to a RequestCallback: the raw response goes to onSuccess, and an error
 * message wrapped by CallbackWrapper goes to onFailure.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Same behaviour as AddFriendLogCallback: logs and forwards, and ignores network errors.
 */
final class DeleteFriendCallback implements HttpCallback {
    final RequestCallback callback;

    DeleteFriendCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNetworkError(String msg) {

    }

    @Override
    public void onSuccess(String responseData) {
        Logger.verbose("onSuccess addFriend : " + responseData);
        callback.onSuccess(responseData);
    }

    @Override
    public void onError(String errorMsg) {
        Logger.verbose("onFailure addFriend : " + errorMsg);
        // onFailure gets a null HttpException; only the wrapped message carries the error.
        callback.onFailure(null, CallbackWrapper.wrap(errorMsg));
    }
}

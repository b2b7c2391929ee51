/*
 * Passes an HttpCallback answer on to a RequestCallback, logging it at verbose level under an
 * addFriend tag first: a body goes to onSuccess, an error text to onFailure.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class AddFriendLogCallback implements HttpCallback {
    final RequestCallback callback;

    AddFriendLogCallback(RequestCallback callback) {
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
        // There is no exception object on this path, so null takes its place and the wrapped text
        // is the message.
        callback.onFailure(null, CallbackWrapper.wrap(errorMsg));
    }
}

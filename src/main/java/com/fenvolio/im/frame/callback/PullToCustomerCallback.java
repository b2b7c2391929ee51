/*
 * Adapts an HttpCallback to a RequestCallback for the pull-to-customer request, logging each
 * success or error at verbose level before forwarding it.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class PullToCustomerCallback implements HttpCallback {

    final RequestCallback callback;

    PullToCustomerCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        Logger.verbose("onSuccess pullToCustomer : " + result);
        this.callback.onSuccess(result);
    }

    @Override
    public void onError(String error) {
        Logger.verbose("onFailure pullToCustomer : " + error);
        // The failure goes out with a null first argument, so only the error text wrapped by
        // CallbackWrapper reaches the RequestCallback.
        this.callback.onFailure(null, CallbackWrapper.wrapError(error));
    }

    @Override
    public void onNetworkError(String error) {

    }
}

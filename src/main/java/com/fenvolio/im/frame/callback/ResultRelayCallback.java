/*
 * Relays upload outcomes to a RequestCallback, and HttpRequests.uploadItemByCamera wraps it in
 * CallbackWrapper. Success strings pass through unchanged, errors go through
 * CallbackWrapper.parseError into onFailure with a null first argument, and onNetworkError does
 * nothing.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class ResultRelayCallback implements HttpCallback
{
    final RequestCallback listener;

    @Override
    public void onError(String error)
    {
        this.listener.onFailure(null, CallbackWrapper.parseError(error));
    }

    ResultRelayCallback(RequestCallback listener)
    {
        this.listener = listener;
    }

    @Override
    public void onNetworkError(String error)
    {
    }

    @Override
    public void onSuccess(String response)
    {
        this.listener.onSuccess(response);
    }
}

/*
 * Hands HTTP results to a RequestCallback: a success string is passed on unchanged, an error
 * string is parsed by CallbackWrapper.parseError and sent to onFailure with a null first argument,
 * and onNetworkError does nothing.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class ItemRelayCallback implements HttpCallback
{
    final RequestCallback listener;
    @Override
    public void onError(String error)
    {
        this.listener.onFailure(null, CallbackWrapper.parseError(error));
    }

    ItemRelayCallback(RequestCallback listener)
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

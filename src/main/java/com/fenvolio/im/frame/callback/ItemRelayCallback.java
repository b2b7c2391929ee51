package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Relays an item response to a RequestCallback; the error text goes through
 * CallbackWrapper.parseError.
 */
final class ItemRelayCallback implements HttpCallback
{
    final RequestCallback listener;
    @Override
    public void onError(String paramString)
    {
        // The first argument to onFailure is always null in this relay.
        this.listener.onFailure(null, CallbackWrapper.parseError(paramString));
    }

    ItemRelayCallback(RequestCallback paramRequestCallback)
    {
        this.listener = paramRequestCallback;
    }

    @Override
    public void onNetworkError(String paramString)
    {

    }

    @Override
    public void onSuccess(String paramString)
    {

        this.listener.onSuccess(paramString);
    }
}

package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Relays a status response to a RequestCallback: success unchanged, error parsed by
 * CallbackWrapper.parseError.
 */
final class StatusRelayCallback implements HttpCallback
{
    final RequestCallback listener;

    @Override
    public void onError(String paramString)
    {
        // The first argument to onFailure is always null; only the parsed error reaches the
        // listener.
        this.listener.onFailure(null, CallbackWrapper.parseError(paramString));
    }

    StatusRelayCallback(RequestCallback paramRequestCallback)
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

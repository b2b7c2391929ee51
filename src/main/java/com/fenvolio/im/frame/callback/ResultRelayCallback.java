package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Relays a result response to a RequestCallback unchanged on success and parsed on error.
 */
final class ResultRelayCallback implements HttpCallback
{
    final RequestCallback listener;

    @Override
    public void onError(String paramString)
    {
        // onFailure gets null as its first argument and the output of CallbackWrapper.parseError
        // as its second.
        this.listener.onFailure(null, CallbackWrapper.parseError(paramString));
    }

    ResultRelayCallback(RequestCallback paramRequestCallback)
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

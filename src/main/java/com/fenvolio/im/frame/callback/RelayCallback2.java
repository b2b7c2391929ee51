package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Passes HTTP results on to a RequestCallback, turning the error text into a failure through
 * CallbackWrapper.parseError.
 */
final class RelayCallback2 implements HttpCallback
{
    final RequestCallback listener;
    @Override
    public void onError(String paramString)
    {
        // The first argument to onFailure is always null here; only the parsed error is passed on.
        this.listener.onFailure(null, CallbackWrapper.parseError(paramString));
    }

    RelayCallback2(RequestCallback paramRequestCallback)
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

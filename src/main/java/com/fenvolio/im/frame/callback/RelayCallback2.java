/*
 * Forwards HTTP outcomes to a RequestCallback: a success string arrives unchanged, an error string
 * is run through CallbackWrapper.parseError and handed to onFailure with a null first argument,
 * and onNetworkError does nothing.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class RelayCallback2 implements HttpCallback
{
    final RequestCallback listener;
    @Override
    public void onError(String error)
    {
        this.listener.onFailure(null, CallbackWrapper.parseError(error));
    }

    RelayCallback2(RequestCallback listener)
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

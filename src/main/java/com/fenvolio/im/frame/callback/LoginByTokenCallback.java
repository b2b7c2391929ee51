/*
 * Relays the login-by-token outcome to a RequestCallback after writing the raw response or error
 * string to the verbose log. Errors go through CallbackWrapper.parseError into onFailure with a
 * null first argument, and onNetworkError does nothing.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class LoginByTokenCallback implements HttpCallback
{
    final RequestCallback listener;

    @Override
    public void onError(String error)
    {
        Logger.verbose("loginByToken onFailure" + error);
        this.listener.onFailure(null, CallbackWrapper.parseError(error));
    }

    LoginByTokenCallback(RequestCallback listener)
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
        Logger.verbose("loginByToken onSuccess" + response);
        this.listener.onSuccess(response);
    }
}

package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Relays the putQuestionItem response to a RequestCallback and logs each outcome before passing it
 * on.
 */
final class PutQuestionItemCallback implements HttpCallback
{
    final RequestCallback listener;

    @Override
    public void onError(String paramString)
    {
        // Logged before the listener runs, so the raw error text is recorded even if the listener
        // throws.
        Logger.verbose("putQuestionItem onFailure: " + paramString);
        // The first argument to onFailure is always null; the error string goes through
        // CallbackWrapper.parseError first.
        this.listener.onFailure(null, CallbackWrapper.parseError(paramString));
    }

    PutQuestionItemCallback(RequestCallback paramRequestCallback)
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
        Logger.verbose("putQuestionItem onSuccess: " + paramString);
        this.listener.onSuccess(paramString);
    }
}

/*
 * Relays the question-item request outcome to a RequestCallback after logging the raw response or
 * error string at verbose level. Errors go through CallbackWrapper.parseError into onFailure with
 * a null first argument, and onNetworkError does nothing.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class PutQuestionItemCallback implements HttpCallback
{
    final RequestCallback listener;

    @Override
    public void onError(String error)
    {
        Logger.verbose("putQuestionItem onFailure: " + error);
        this.listener.onFailure(null, CallbackWrapper.parseError(error));
    }

    PutQuestionItemCallback(RequestCallback listener)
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
        Logger.verbose("putQuestionItem onSuccess: " + response);
        this.listener.onSuccess(response);
    }
}

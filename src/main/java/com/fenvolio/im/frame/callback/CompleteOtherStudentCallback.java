package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Relays the completeOtherStudent response to a RequestCallback and logs it under that tag first.
 * Errors reach onFailure as a converted message with a null HttpException. onNetworkError leaves
 * the target uncalled.
 */
final class CompleteOtherStudentCallback implements HttpCallback {
    final RequestCallback target;
    CompleteOtherStudentCallback(RequestCallback target){
        this.target = target;
    }
    @Override
    public void onError(String error) {
        // The tag and the message are joined with no separator.
        Logger.verbose("completeOtherStudent onFailure" + error);
        target.onFailure(null, CallbackWrapper.toRequestError(error));
    }

    @Override
    public void onSuccess(String data) {
        Logger.verbose("completeOtherStudent onSuccess" + data);
        target.onSuccess(data);
    }

    @Override
    public void onNetworkError(String error) {

    }
}

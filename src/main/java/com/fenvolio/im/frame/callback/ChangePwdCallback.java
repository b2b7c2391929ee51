/*
 * Relays the changePwd response to a RequestCallback and logs it verbosely before passing it on.
 * An error string is converted by CallbackWrapper and handed to onFailure with a null
 * HttpException, because only text arrives here. onNetworkError leaves the target uncalled.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class ChangePwdCallback implements HttpCallback {
    final RequestCallback target;
    ChangePwdCallback(RequestCallback target){
        this.target = target;
    }

    @Override
    public void onError(String error) {
        // Logging comes before forwarding, so the entry is written even if the target throws.
        Logger.verbose("onFailure changePwd : " + error);
        // 返回失败后才调用
        target.onFailure(null, CallbackWrapper.toRequestError(error));
    }

    @Override
    public void onSuccess(String data) {
        Logger.verbose("onSuccess changePwd : " + data);
        target.onSuccess(data);
    }

    @Override
    public void onNetworkError(String error) {

    }
}

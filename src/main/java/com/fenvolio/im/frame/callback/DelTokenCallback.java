package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Only logs the outcome of a token delete; nothing is forwarded and network errors are ignored.
 */
final class DelTokenCallback implements HttpCallback {

    @Override
    public void onError(String s) {
        Logger.verbose("onFailure delToken: " + s);
    }

    @Override
    public void onSuccess(String s) {
        Logger.verbose("onSuccess delToken: " + s);
    }

    @Override
    public void onNetworkError(String s) {

    }
}

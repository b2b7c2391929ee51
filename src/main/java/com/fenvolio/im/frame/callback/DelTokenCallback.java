/*
 * Ends the delToken request: it only logs success or error text and holds no RequestCallback, so
 * no caller is told the outcome.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpCallback;

final class DelTokenCallback implements HttpCallback {

    @Override
    public void onError(String error) {
        Logger.verbose("onFailure delToken: " + error);
    }

    @Override
    public void onSuccess(String response) {
        Logger.verbose("onSuccess delToken: " + response);
    }

    @Override
    public void onNetworkError(String error) {

    }
}

/*
 * HTTP callback that only logs: error and success bodies go to Logger.verbose, network errors are
 * dropped without a log entry, and the task is never touched.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpCallback;

class NormalTaskLogCallback implements HttpCallback {
    final NormalTask task;

    NormalTaskLogCallback(NormalTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onNetworkError(String result) {

    }

    @Override
    public void onError(String result) {
        Logger.verbose(result);
    }

    @Override
    public void onSuccess(String result) {
        Logger.verbose(result);
    }
}

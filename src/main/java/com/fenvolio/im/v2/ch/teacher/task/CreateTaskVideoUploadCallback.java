/*
 * Writes the request's success or error text to the verbose log. Network errors are dropped
 * without any action, and nothing on screen changes in any case.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpCallback;

class CreateTaskVideoUploadCallback implements HttpCallback {
    final CreateTaskVideoInfo info;
    CreateTaskVideoUploadCallback(CreateTaskVideoInfo info) {
        this.info = info;
    }

    @Override
    public void onSuccess(String result) {
        Logger.verbose(result);
    }

    @Override
    public void onError(String error) {
        Logger.verbose(error);
    }

    @Override
    public void onNetworkError(String networkError) {

    }
}

/*
 * Request callback whose progress, success and failure methods all do nothing, so a request sent
 * with it runs with no reaction to its outcome.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.callback.RequestCallback;

import com.lidroid.xutils.exception.HttpException;

class EmptyTaskCallback extends RequestCallback {
    final SuperTaskAnswerHelp help;

    EmptyTaskCallback(SuperTaskAnswerHelp help) {
        super();
        this.help = help;
    }
    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean isLoading) {

    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailure(HttpException errorCode, String msg) {
    }
}

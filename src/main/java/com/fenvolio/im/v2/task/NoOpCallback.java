/*
 * Request callback for JspTestTask that ignores every outcome. Its success, progress and failure
 * handlers are all empty, so the reply changes nothing on screen.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.callback.RequestCallback;

import com.lidroid.xutils.exception.HttpException;

class NoOpCallback extends RequestCallback {
    final JspTestTask testTask;

    NoOpCallback(JspTestTask jtt) {
        testTask = jtt;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onProgress(long total, long current, boolean isUpload) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }
}

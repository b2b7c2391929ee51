/*
 * Receives the test paper download. The raw body goes straight to loadPaperFromJson, while a
 * failure stops the loading overlay, shows the message and reveals failView.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.lidroid.xutils.exception.HttpException;

class TestPaperLoadCallback extends RequestCallback {
    final JspTestPaperTaskNew activity;
    TestPaperLoadCallback(JspTestPaperTaskNew jspTestPaperTaskNew) {
        this.activity = jspTestPaperTaskNew;
    }
    @Override
    public void onProgress(long total, long progress, boolean done) {
    }

    @Override
    public void onSuccess(String content) {
        // Unlike onFailure, nothing here stops the overlay.
        activity.loadPaperFromJson(content);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), msg);
        activity.failView.setVisibility(View.VISIBLE);
    }
}

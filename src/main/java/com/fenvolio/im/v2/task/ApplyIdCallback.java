/*
 * Reacts to the request made before the paper is submitted. A positive result stamps the start
 * time on the task and calls submitPaper. Error replies and non-positive results stop the loading
 * view and show a message.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.ApplyIdBean;
import com.google.gson.Gson;

class ApplyIdCallback implements HttpCallback {
    final JspTestPaperTaskNew task;

    ApplyIdCallback(JspTestPaperTaskNew task) {
        super();
        this.task = task;
    }
    @Override
    public void onNetworkError(String result) {
        // A network error only stops the loading view; no message is shown.
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
    }

    @Override
    public void onError(String result) {
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        // The raw error body is turned into a readable message through CallbackWrapper before the
        // toast is shown.
        ToastUtils2.showShortToast(
                task.getApplicationContext(),
                CallbackWrapper.getErrorMessage(result));

    }

    @Override
    public void onSuccess(String result) {
        // If the body does not parse, the exception is not caught here. When the result is 0 or
        // less, loading is stopped and the error message is shown.
        ApplyIdBean applyIdBean = new Gson().fromJson(result, ApplyIdBean.class);
        if (applyIdBean.getResult() > 0) {
            task.startTime = System.currentTimeMillis();
            task.submitPaper();
        } else {
            LoadingProgressHelper.stopLoadingActivity(task.getActivity());
            ToastUtils2.showShortToast(task.getApplicationContext(), applyIdBean.getMsg());
        }
    }
}

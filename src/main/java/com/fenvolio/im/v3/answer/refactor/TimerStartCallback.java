/*
 * Handles the reply to starting the answer timer. Result 1 shows a toast and refreshes the
 * activity's timer, result -1 calls checkAndSubmit, and any other result does nothing. An error
 * shows a toast, and a network error is ignored.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;

class TimerStartCallback implements HttpCallback {
    final AnswerSheetActivity activity;
    TimerStartCallback(AnswerSheetActivity activity) { this.activity = activity; }

    @Override
    public void onError(String error) {
        ToastUtils2.showShortToast(activity.getSelf(), "记时失败");
    }

    @Override
    public void onSuccess(String result) {
        SuperBean superBean = new Gson().fromJson(result, SuperBean.class);
        if (superBean.getResult() == 1) {
            ToastUtils2.showShortToast(activity.getSelf(), "开始记时");
            activity.refreshTimer();
        } else if (superBean.getResult() == -1) {
            activity.checkAndSubmit();
        }
    }

    @Override
    public void onNetworkError(String error) {}
}

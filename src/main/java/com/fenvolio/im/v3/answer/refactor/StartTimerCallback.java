/*
 * Handles the reply to the request that starts answer timing. A result of 1 shows 开始记时 and resets
 * the activity's timer. A result of -1 reloads the answer detail, and any other result does
 * nothing.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;

class StartTimerCallback implements HttpCallback {
    final AnswerSheetNewActivity activity;

    StartTimerCallback(AnswerSheetNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Network errors are dropped without feedback, unlike server errors, which show 记时失败.
     */
    @Override
    public void onNetworkError(String msg) {
    }

    @Override
    public void onError(String msg) {
        ToastUtils2.showShortToast(activity.getSelf(), "记时失败");
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SuperBean bean = gson.fromJson(result, SuperBean.class);
        if (bean.getResult() == 1) {
            ToastUtils2.showShortToast(activity.getSelf(), "开始记时");
            activity.resetTimer();
        } else if (bean.getResult() == -1) {
            activity.loadAnswerDetail();
        }
    }
}

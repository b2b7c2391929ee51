/*
 * Parses the paper-time reply. On result 1 it sets the activity's timer base so that elapsed time
 * counts from the server's begin time; other results and errors show a toast.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.SystemClock;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.PaperTimeBean;
import com.google.gson.Gson;

class PaperTimeCallback implements HttpCallback {
    final AnswerSheetActivity activity;
    PaperTimeCallback(AnswerSheetActivity activity) { this.activity = activity; }

    @Override
    public void onError(String error) {
        ToastUtils2.showShortToast(activity.getBaseContext(), CallbackWrapper.unwrap(error));
    }

    @Override
    public void onNetworkError(String error) {}

    @Override
    public void onSuccess(String result) {
        PaperTimeBean bean = new Gson().fromJson(result, PaperTimeBean.class);
        if (bean.getResult() == 1) {
            long begin = bean.getData().getBeginTime();
            // translate the wall-clock begin time into the elapsed-realtime base
            long startTime = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - begin);
            // Example: with begin 10,000 ms before now and elapsedRealtime at 50,000, the base is
            // 40,000, so elapsedRealtime minus base reads 10,000 ms. begin must be in epoch
            // milliseconds for this to hold.
            activity.setTimerBase(startTime);
        } else {
            ToastUtils2.showShortToast(activity, bean.getMsg());
        }
    }
}

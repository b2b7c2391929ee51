/*
 * Parses the paper-time response with Gson. When result is 1, it starts AnswerSheetNewActivity's
 * timer from the server's begin time, and any other result shows the server's message. An HTTP
 * error shows the message derived from the error text, and a network error does nothing.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.SystemClock;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.PaperTimeBean;
import com.google.gson.Gson;

/**
 * Turns the paper-time response into a start point for the activity's answer timer; a failed
 * result only shows the server message.
 */
class NewPaperTimeCallback implements HttpCallback {
    final AnswerSheetNewActivity activity;

    NewPaperTimeCallback(AnswerSheetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // A body that is not valid JSON for PaperTimeBean makes Gson throw here.
        PaperTimeBean paperTimeBean = new Gson().fromJson(response, PaperTimeBean.class);
        // Only result 1 counts as success; every other code goes to the toast.
        if(paperTimeBean.getResult()==1 ){
            long beginTime = paperTimeBean.getData().getBeginTime();
            long now = System.currentTimeMillis();
            // Rebases the server's begin time onto the elapsedRealtime clock. E.g. begin 1000, now
            // 61000, elapsed 500000 gives 440000, so the timer shows 60 s already spent and
            // ignores later wall-clock changes.
            activity.setTimer(SystemClock.elapsedRealtime()-(now - beginTime));
        }else {
            ToastUtils2.showShortToast(activity,paperTimeBean.getMsg());
        }
    }

    @Override
    public void onError(String error) {
        // Uses the base context, so the toast does not depend on the activity window.
        ToastUtils2.showShortToast(activity.getBaseContext(), CallbackWrapper.getErrorMessage(error));
    }

    /**
     * Nothing is shown and setTimer is not called, so the timer stays as it was.
     */
    @Override
    public void onNetworkError(String error) {

    }
}

/*
 * Handles the server reply to an answer-sheet submission: errors become a short toast, network
 * errors are dropped, and success opens the board screen.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;

class AnswerSheetSubmitCallback implements HttpCallback {
    final AnswerSheetActivity activity;
    AnswerSheetSubmitCallback(AnswerSheetActivity activity) { this.activity = activity; }

    @Override
    public void onError(String errMsg) {
        ToastUtils2.showShortToast(activity.getApplication(), errMsg);
    }

    @Override
    public void onSuccess(String result) {
        // The toast appears only when paperStatus is 0, but the board screen opens on every
        // success.
        if (activity.paperStatus == 0) {
            ToastUtils2.showShortToast(activity.getBaseContext(), "改错已提交");
        }
        activity.openBoardActivity();
    }

    @Override
    public void onNetworkError(String errMsg) {}
}

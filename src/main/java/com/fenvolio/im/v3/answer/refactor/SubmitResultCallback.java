/*
 * Handles the reply to an answer-sheet submission and closes the activity on every success. Server
 * errors show their message, and network errors are ignored.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.http2.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class SubmitResultCallback implements HttpCallback {
    final AnswerSheetNewActivity activity;

    SubmitResultCallback(AnswerSheetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkError(String msg) {
    }

    @Override
    public void onError(String msg) {
        ToastUtils2.showShortToast(activity.getApplication(), msg);
    }

    @Override
    public void onSuccess(String result) {
        // Only paperStatus 0 shows 改错已提交, posts the refresh and topic_refresh events, and records
        // the task id with TaskLauncher2; other statuses just close.
        if (activity.paperStatus == 0) {
            ToastUtils2.showShortToast(activity.getBaseContext(), "改错已提交");
            EventBus.getDefault().post("refresh");
            EventBus.getDefault().post("topic_refresh");
            TaskLauncher2.setPendingId(String.valueOf(activity.taskBean.getTaskId()));
        }
        activity.finish();
    }
}

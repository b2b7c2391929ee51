/*
 * Handles the task-status reply that follows a submit on BoardNewActivity. Status 2 is retried
 * every 500 ms through DelayedRefreshRunnable until 3 seconds have passed since elapsedMillis;
 * after that, a dialog offers to leave through FinishDialogListener. Any other status shows a
 * success toast, marks the task pending in TaskLauncher2 and posts tickRunnable.
 */
package com.fenvolio.im.v3.answer;

import android.os.Handler;

import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.GetTaskStatusBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class NewTaskStatusCallback implements HttpCallback {

    final BoardNewActivity activity;

    NewTaskStatusCallback(BoardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        // Both failure paths show the same fixed message and ignore errorMessage.
        this.activity.hideLoading();
        ToastUtils2.showShortToast(this.activity, "\u7f51\u7edc\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    @Override
    public void onNetworkError(String errorMessage) {
        this.activity.hideLoading();
        ToastUtils2.showShortToast(this.activity, "\u7f51\u7edc\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    @Override
    public void onSuccess(String response) {
        LoadingDialog.dismissLoading();
        GetTaskStatusBean bean = new Gson().fromJson(response, GetTaskStatusBean.class);
        // Replies with a result of zero or below, or with no data, are dropped silently after
        // loading closes.
        if (bean.getResult() > 0 && bean.getData() != null) {
            if (bean.getData().getStatus() == 2) {
                // Counts whole seconds since the submit: 2,999 ms gives 2 and retries, while 3,000
                // ms gives 3 and shows the dialog.
                long sec = (System.currentTimeMillis() - this.activity.elapsedMillis) / 1000L;
                if (sec >= 3L) {
                    new CommonDialog.DialogBuilder(this.activity)
                            .setTitle("")
                            .setMessage("\u6570\u636e\u5904\u7406\u4e2d\uff0c\u5148\u53bb\u505a\u522b\u7684\u4f5c\u4e1a\u5427\uff01")
                            .setPositiveButton("\u597d\u7684", new FinishDialogListener(this))
                            .create().show();
                } else {
                    // A no-argument Handler binds to the calling thread's Looper, so this callback
                    // must run on a looper thread such as the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedRefreshRunnable(this), 500L);
                }
            } else {
                ToastUtils2.showShortToast(this.activity.getApplication(), "\u63d0\u4ea4\u6210\u529f\uff0c\u4f5c\u4e1a\u5b8c\u6210");
                TaskLauncher2.setPendingId(String.valueOf(this.activity.task.getTaskId()));
                // When mHandler is null, the toast and pending id still happen but tickRunnable is
                // not posted.
                if (this.activity.mHandler != null) {
                    this.activity.mHandler.post(this.activity.tickRunnable);
                }
            }
        }

    }
}

/*
 * Receives the outcome of the status request made by TaskLauncher.fetchStatusThenLaunch and keeps
 * the context, task and mode needed to act on it. Each of the three outcomes first dismisses the
 * shared loading dialog. Errors end in a short toast, while a success hands the raw response and
 * the stored mode to TaskLauncher.handleStatusResponse.
 */
package com.fenvolio.im.livecast;

import android.content.Context;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.example.ui.widget.dialog.LoadingDialog;

final class TaskFetchCallback implements HttpCallback {

    final Context context;
    final TaskListBean taskBean;
    final int mode;

    TaskFetchCallback(Context context, TaskListBean taskBean, int mode) {
        this.context = context;
        this.taskBean = taskBean;
        this.mode = mode;
    }

    @Override
    public void onError(String errorString) {
        LoadingDialog.dismissLoading();
        ToastUtils2.showShortToast(context, CallbackWrapper.getErrorMessage(errorString));
    }

    @Override
    public void onNetworkError(String errorString) {
        LoadingDialog.dismissLoading();
        ToastUtils2.showShortToast(context, "\u7f51\u7edc\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    @Override
    public void onSuccess(String responseString) {
        LoadingDialog.dismissLoading();
        TaskLauncher.handleStatusResponse(context, responseString, taskBean, mode);
    }
}

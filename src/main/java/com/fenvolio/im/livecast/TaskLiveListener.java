/*
 * Handles a task request reply for one activity and task. Result 1 hands the task to
 * TaskLauncher.dispatchByType, and any other result shows the server's message. Each of the three
 * callbacks closes the loading dialog first, including the network error one, which does nothing
 * else.
 */
package com.fenvolio.im.livecast;

import android.app.Activity;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

final class TaskLiveListener implements HttpCallback {
    final Activity activity;
    final TaskListBean task;

    TaskLiveListener(Activity activity, TaskListBean task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        LoadingDialog.dismiss();
        Gson gson = new Gson();
        SuperBean superBean = gson.fromJson(result, SuperBean.class);
        if (superBean.getResult() == 1) {
            TaskLauncher.dispatchByType(activity, task);
        } else {
            ToastUtils2.showShortToast(activity, superBean.getMsg());
        }
    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(activity, CallbackWrapper.parseMessage(errorMsg));
    }

    @Override
    public void onNetworkError(String lastErrorMsg) {
        LoadingDialog.dismiss();
    }
}

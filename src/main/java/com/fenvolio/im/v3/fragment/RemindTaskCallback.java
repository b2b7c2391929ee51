/*
 * Handles the reply to a task-id lookup for a reminder message. Every outcome first dismisses the
 * loading dialog. Both error paths show the same retry toast, and a positive result hands a
 * TaskListBean back to the fragment's openTaskDetail.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Context;

import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v3.bean.DtkBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.example.ui.widget.dialog.LoadingDialog;

import com.google.gson.Gson;

class RemindTaskCallback implements HttpCallback {
    final TaskRemindListFragment fragment;
    final Context context;
    final long taskId;

    RemindTaskCallback(TaskRemindListFragment fragment, Context context, long taskId) {
        this.fragment = fragment;
        this.context = context;
        this.taskId = taskId;
    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(context, "网络出错，请稍后重试");
    }

    @Override
    public void onNetworkError(String networkErrorMsg) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(context, "网络出错，请稍后重试");
    }

    @Override
    public void onSuccess(String data) {
        LoadingDialog.dismiss();
        DtkBean dtk = new Gson().fromJson(data, DtkBean.class);
        // A result of zero or less is dropped silently. Otherwise the first returned task is
        // opened; when the list is null or empty, the fragment gets a bean carrying only the
        // requested taskId and sub-type 19.
        if (dtk.getResult() > 0) {
            if (dtk.getData() != null && dtk.getData().size() > 0) {
                fragment.openTaskDetail(dtk.getData().get(0));
            } else {
                TaskListBean taskListBean = new TaskListBean();
                taskListBean.setTaskId(taskId);
                taskListBean.setTaskSubType(19);
                fragment.openTaskDetail(taskListBean);
            }
        }
    }
}

/*
 * Loads task details for TaskRemindListActivty and hands one TaskListBean to saveTaskList. Each
 * outcome hides the loading dialog, and both error kinds show the same fixed message on the given
 * context.
 */
package com.fenvolio.im.v2.task;

import android.content.Context;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.DtkBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class TaskDetailCallback implements HttpCallback{

    final TaskRemindListActivty activity;
    final String taskId;
    final Context context;

    TaskDetailCallback(TaskRemindListActivty activity,Context context,String taskId){
        this.activity = activity;
        this.context = context;
        this.taskId = taskId;
    }
    @Override
    public void onSuccess(String s) {
        LoadingDialog.hideLoading();
        DtkBean taskBean = new Gson().fromJson(s,DtkBean.class);
        // A result of zero or below saves nothing and shows nothing.
        if(taskBean.getResult() >0) {
            if (taskBean.getData() != null && taskBean.getData().size() > 0) {
                // When several items come back, only the first is saved.
                activity.saveTaskList(taskBean.getData().get(0));
            }else {
                // With no data, a minimal bean is built from the requested taskId with sub-type
                // 19, so the activity still gets a task to save.
                TaskListBean taskListBean = new TaskListBean();
                // taskId must be a decimal long; Long.parseLong throws NumberFormatException
                // otherwise.
                taskListBean.setTaskId(Long.parseLong(taskId));
                taskListBean.setTaskSubType(19);
                activity.saveTaskList(taskListBean);
            }
        }
    }

    @Override
    public void onError(String s) {
        LoadingDialog.hideLoading();
        ToastUtils2.showShortToast(context,"网络出错，请稍后重试");
    }

    @Override
    public void onNetworkError(String s) {
        LoadingDialog.hideLoading();
        ToastUtils2.showShortToast(context,"网络出错，请稍后重试");
    }
}

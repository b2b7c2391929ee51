/*
 * Checks a task's done state before opening it from TaskRemindListActivty. On success it parses
 * NormalTaskBean, marks the TaskItemData done when taskState is 1 and opens it through
 * TaskLauncher2. Refusals show the server message, and failures show the error text.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.device.TaskLauncher2;
import com.google.gson.Gson;

class TaskDoneCallback extends RequestCallback{
    final TaskRemindListActivty activity;
    final TaskItemData data;

    TaskDoneCallback(TaskRemindListActivty activity, TaskItemData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSuccess(String t) {

        // The loading view is stopped before parsing, so it closes even when parsing fails.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());

        try {
            Gson gson = new Gson();
            NormalTaskBean hmBean = gson.fromJson(t, NormalTaskBean.class);
            if (hmBean.getResult() > 0) {
                // Any taskState other than 1 marks the item not done.
                data.setIsDone(hmBean.getData().getTaskState() == 1);
                TaskLauncher2.openTask(activity, data);

            } else {
                ToastUtils2.showShortToast(activity.getActivity(), hmBean.getMsg());
            }
        } catch (Exception ex) {
            // A malformed reply or missing data shows the network-error resource toast.
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), msg);
    }
}

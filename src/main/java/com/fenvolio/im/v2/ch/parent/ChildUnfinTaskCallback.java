/*
 * Handles the reply to the unfinished-task request for ChildUnfinTaskList. Success and failure
 * both stop the loading indicator and end the list's pull-to-refresh first. A result of 1 passes
 * the sub-task list to showTasks, and any other result toasts the server message.
 */
package com.fenvolio.im.v2.ch.parent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ChildUnFinTaskBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ChildUnfinTaskCallback extends RequestCallback {
    final ChildUnfinTaskList taskList;

    ChildUnfinTaskCallback(ChildUnfinTaskList taskList) {
        this.taskList = taskList;
    }

    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(taskList.getActivity());
        taskList.taskListView.stopRefresh();
        try {
            ChildUnFinTaskBean unFinTaskBean = new Gson().fromJson(result, ChildUnFinTaskBean.class);
            if (unFinTaskBean.getResult() == 1) {
                // A null data object throws here and is reported by the catch below as a network
                // error rather than shown as an empty list.
                taskList.showTasks(unFinTaskBean.getData().getSubTaskList());
            } else {
                ToastUtils2.showShortToast(taskList.getActivity(), unFinTaskBean.getMsg());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.verbose(ex.toString());
            ToastUtils2.showShortToastResource(taskList.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String result) {
        LoadingProgressHelper.stopLoadingActivity(taskList.getActivity());
        taskList.taskListView.stopRefresh();
        // The raw response text is shown as the toast message, after the refresh header has
        // already been reset.
        ToastUtils2.showShortToast(taskList.getActivity(), result);
    }

    @Override
    public void onProgress(long total, long current, boolean uploading) {
    }
}

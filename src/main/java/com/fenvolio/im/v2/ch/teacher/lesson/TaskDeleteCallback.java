/*
 * Handles the reply to a task delete request. It reaches the activity through the
 * ConfirmDeleteTaskListener and TaskLongClickListener that led here. Only a result of exactly 1
 * counts as success: it resets paging and reloads the task list. Other results toast the server's
 * message.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

class TaskDeleteCallback extends RequestCallback {
    final ConfirmDeleteTaskListener parent;

    TaskDeleteCallback(ConfirmDeleteTaskListener listener) {
        this.parent = listener;
    }

    @Override
    public void onProgress(long current, long max, boolean isGet) {
    }

    @Override
    public void onSuccess(String json) {
        LoadingProgressHelper.stopLoadingActivity(this.parent.listener.activity.getActivity());
        try {
            SuperBean resBeanSuper = new Gson().fromJson(json, SuperBean.class);
            // Unlike callbacks that accept any positive result, a result of 2 or more here is
            // treated as failure and toasted.
            if (resBeanSuper.getResult() == 1) {
                // Resetting to 0 makes LoadTasksCallback treat the reply as page 1 and replace the
                // list, so the deleted task disappears.
                this.parent.listener.activity.pageIndex = 0;
                this.parent.listener.activity.loadTasks();
            } else {
                ToastUtils2.showShortToast(this.parent.listener.activity.getActivity(), resBeanSuper.getMsg());
            }
        } catch (Exception e) {
            // Malformed or empty replies are logged and shown as the generic network-error toast.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.parent.listener.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException ex, String strMsg) {
        // The loading screen must be stopped here as well, or it would stay up after a failed
        // request.
        LoadingProgressHelper.stopLoadingActivity(this.parent.listener.activity.getActivity());
        ToastUtils2.showShortToast(this.parent.listener.activity.getActivity(), strMsg);
    }
}

/*
 * Handles the response for a little task. It ends the loading indicator, parses the JSON into
 * LittleTaskBean, stores the bean on the NormalTask and passes its data to showLittleTask. A
 * result of 0 or below shows the server message, a parse error shows net_error, and an HTTP
 * failure shows the message passed with it.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LittleTaskBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

/**
 * Loads a homework (little) task and shows it when the server returns data.
 */
class LittleTaskInfoCallback extends RequestCallback {
    final NormalTask task;

    LittleTaskInfoCallback(NormalTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long total, long progress, boolean done) {
    }

    @Override
    public void onSuccess(String content) {
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        try {
            // The bean is stored on the task before the result is checked, so even a failed
            // response replaces the earlier one.
            task.littleTaskBean = new Gson().fromJson(content, LittleTaskBean.class);
            if (task.littleTaskBean.getResult() > 0) {
                if (task.littleTaskBean.getData() != null) {
                    task.showLittleTask(task.littleTaskBean.getData());
                }
            } else {
                ToastUtils2.showShortToast(task.getActivity(), task.littleTaskBean.getMsg());
            }
        } catch (Exception ex) {
            ToastUtils2.showShortToastResource(task.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        ToastUtils2.showShortToast(task.getActivity(), msg);
    }
}

/*
 * Handles a refreshed normal task response with the same steps as NormalTaskCallback. It replaces
 * task.normalTaskBean and redraws through showNormalTask when data is present. A non-positive
 * result shows the server message, and exceptions show a network error toast.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class NormalTaskRefreshCallback extends RequestCallback {
    final NormalTask task;
    NormalTaskRefreshCallback(NormalTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long total, long progress, boolean done) {
    }

    @Override
    public void onSuccess(String content) {
        // The overlay is stopped before parsing so it closes on every path.
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        try {
            task.normalTaskBean = new Gson().fromJson(content,
                    NormalTaskBean.class);
            if (task.normalTaskBean.getResult() > 0) {
                if (task.normalTaskBean.getData() != null) {
                    task.showNormalTask(task.normalTaskBean.getData());

                }

            } else {
                ToastUtils2.showShortToast(task.getActivity(), task.normalTaskBean.getMsg());
            }
        } catch (Exception ex) {
            ToastUtils2.showShortToastResource(task.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        // Transport failures show the library's msg directly instead of the generic network error
        // string.
        ToastUtils2.showShortToast(task.getActivity(), msg);
    }

}

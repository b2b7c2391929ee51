/*
 * Handles the normal task detail response. It parses the body into task.normalTaskBean and shows
 * the data through showNormalTask. A non-positive result shows the server message, and any
 * exception during parsing or display shows a network error toast.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class NormalTaskCallback extends RequestCallback {
    final NormalTask task;
    NormalTaskCallback(NormalTask task) {
        this.task = task;
    }
    @Override
    public void onProgress(long total, long progress, boolean done) {
    }

    @Override
    public void onSuccess(String content) {
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        try {
            task.normalTaskBean = new Gson().fromJson(content,
                    NormalTaskBean.class);
            if (task.normalTaskBean.getResult() > 0) {
                // A successful result with null data leaves the page unchanged and shows no
                // message.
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
        // On transport failure the library's msg is shown as is, rather than the generic network
        // error used for parse failures.
        ToastUtils2.showShortToast(task.getActivity(), msg);
    }
}

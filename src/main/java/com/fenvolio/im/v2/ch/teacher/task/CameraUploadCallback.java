/*
 * Handles the server reply to a CameraUploadTask image upload. A result of 1 passes the returned
 * attachment URLs to submitTask. Any other result, a parse error or a request failure stops the
 * task's loading state and shows a toast. Progress updates move the loading indicator only while
 * uploading.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.CameraFileBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class CameraUploadCallback extends RequestCallback {
    final CameraUploadTask task;

    CameraUploadCallback(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        try {
            CameraFileBean resultBean = new Gson().fromJson(response, CameraFileBean.class);
            if (resultBean.getResult() == 1) {
                // The first URL is always sent, and the second only when the list holds two or
                // more. For example, a list of one sends (url0, null) and a list of three sends
                // (url0, url1). An empty list throws here, and the catch turns that into a
                // network-error toast.
                task.submitTask(resultBean.getData().getAttachUrlList().get(0).getAttachUrl(),
                        resultBean.getData().getAttachUrlList().size() < 2 ?
                                null : resultBean.getData().getAttachUrlList().get(1).getAttachUrl());
            } else {

                // A non-1 result stops the loading state and shows the server message.
                ToastUtils2.showShortToast(task.getActivity(), resultBean.getMsg());
                LoadingProgressHelper.stopLoadingActivity(task.getActivity());
            }

        } catch (Exception e) {
            // The catch also covers a null data or list in the reply, so any malformed JSON ends
            // the loading state and does not leave the spinner running.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(task.getActivity(), R.string.net_error);
            LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        }
    }

    @Override
    public void onFailure(HttpException requestError, String arg1) {
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        // This toast takes getSelf() as its context, while every other path uses getActivity().
        ToastUtils2.showShortToast(task.getSelf(), arg1);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
        if (isUploading)
            LoadingProgressHelper.updateProgress(task.getActivity(), total, current);
    }
}

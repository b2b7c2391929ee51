/*
 * Handles the response to a picture upload for a paper answer. Upload progress drives the loading
 * dialog, and both success and failure close it. A successful body is parsed with Gson into
 * AttachBean. Result 1 sends the first URL to addPicToQuesAnswer in the page, any other result
 * shows the server message, and a parse or access error shows the network error text.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;
import com.google.gson.Gson;

/**
 * Uploads a picture for a paper answer and passes the returned URL to the page's JavaScript.
 */
class PhotoUploadCallback extends RequestCallback {
    final JspTestPaperTaskNew task;

    PhotoUploadCallback(JspTestPaperTaskNew task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String t) {
        // Closes the progress dialog as soon as any response arrives.
        LoadingProgressHelper.stopLoadingActivity(task.getHostActivity());
        try {
            Gson gson = new Gson();
            AttachBean attachBean = gson.fromJson(t, AttachBean.class);
            // A null body parses to null with Gson, so the access here throws and also ends in the
            // catch.
            if (attachBean.getResult() == 1) {
                // Only the first URL is used. An empty list throws and falls into the catch.
                String attachUrl = attachBean.getAttachUrl().get(0);
                // The URL is inserted inside single quotes in the script, so a quote in it would
                // break the call.
                task.webView.loadUrl("javascript:addPicToQuesAnswer('" + attachUrl + "')");
            } else {
                ToastUtils2.showShortToast(task.getHostActivity(), attachBean.getMsg());
            }
        } catch (Exception e) {
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(task.getHostActivity(), R.string.net_error);
            LoadingProgressHelper.stopLoadingActivity(task.getHostActivity());
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
        // Only upload progress moves the dialog; download progress is ignored.
        if (isUploading) {
            LoadingProgressHelper.updateProgress(task.getHostActivity(), total, current);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String msg) {
        LoadingProgressHelper.stopLoadingActivity(task.getHostActivity());
        // Unlike the other toasts, this one uses the host context rather than the host activity,
        // and shows the message the HTTP layer passed in.
        ToastUtils2.showShortToast(task.getHostContext(), msg);
    }
}

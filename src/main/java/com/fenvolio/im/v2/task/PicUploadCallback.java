/*
 * Handles an image upload for the web test page. Progress is passed to the loading view unchanged.
 * On success, the first returned attachment URL is handed to the page's addPicToQuesAnswer script
 * function. A result other than 1 shows the server message, and parse errors or network failures
 * show an error toast.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class PicUploadCallback extends RequestCallback {
    final JspTestTask task;

    PicUploadCallback(JspTestTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean isLoading) {
        if (isLoading){
            LoadingProgressHelper.updateProgress(task.getActivity(), currentBytes, totalBytes);
        }
    }

    @Override
    public void onSuccess(String result) {
        // Loading stops before parsing, so it ends whatever the outcome.
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());

        try{
            AttachBean msg = new Gson().fromJson(result,AttachBean.class);
            if(msg.getResult()==1){
                // 这里应该有resUrl
                String resUrl = msg.getAttachUrl().get(0);
                task.webView.loadUrl("javascript:addPicToQuesAnswer('" + resUrl + "')");
            }else{
                ToastUtils2.showShortToast(task.getActivity(),msg.getMsg());
            }
        }catch(Exception e){
            // 解析错误
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(task.getActivity(),R.string.net_error);
            LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        }
    }

    @Override
    public void onFailure(HttpException errorCode, String msg) {
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        // The failure toast shows the message passed in by the request layer.
        ToastUtils2.showShortToast(task.getSelf(),msg);
    }
}

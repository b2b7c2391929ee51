/*
 * Handles the reply to the image attachment upload and, on success, passes the uploaded file's
 * path to activity.sendCreate together with the path given at construction. The reply is parsed as
 * an AttachBean. Other results and parse errors end in a toast. During the upload, progress
 * updates the loading indicator.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class AttachUploadCallback extends RequestCallback {
    final ActivityCreateActivity activity;
    /**
     * Passed unchanged as the first argument of sendCreate; it plays no part in the upload itself.
     */
    final String path;
    AttachUploadCallback(ActivityCreateActivity a,String p){this.activity=a;this.path=p;}
        @Override
        public void onSuccess(String result) {
            LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
            try {
                AttachBean attachBean = new Gson().fromJson(result, AttachBean.class);
                // Only index 0 of getAttachUrl is used, with either of two file-server URL
                // prefixes removed. An empty list throws and ends in the catch below as a network
                // error.
                if(attachBean.getResult()== 1){
                    // strip the file server prefix so only the relative file path is sent
                    activity.sendCreate(path,attachBean.getAttachUrl().get(0).replace("http://files-one.example/imfiles/","").replace("http://files-two.example/imfiles/",""));
                }else{
                    ToastUtils2.showShortToast(activity.getActivity(),attachBean.getMsg());
                }
            }catch (Exception e){
                e.printStackTrace();
                Logger.verbose(e.toString());
                ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
                LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
            }

        }

        @Override
        public void onProgress(long progress, long total, boolean isUploading) {
            // Only upload progress is shown; download progress is ignored.
            if(isUploading){
               LoadingProgressHelper.updateProgress(activity.getActivity(),progress,total);
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
            ToastUtils2.showShortToastResource(activity.getSelf(), R.string.net_error);
        }
}

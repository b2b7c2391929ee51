/*
 * Receives the attachment upload result for PushShowActivity and feeds upload progress to the
 * loading indicator. On success it hands a comma-joined string of attachment ids to publishShow. A
 * bad result or a failure stops the indicator and shows a toast.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class AttachUploadCallback extends RequestCallback {
    final PushShowActivity activity;

    AttachUploadCallback(PushShowActivity pushShowActivity) {
        this.activity = pushShowActivity;
    }

    @Override
    public void onSuccess(String reponseBody) {
        try {
            AttachBean pictureBean = new Gson().fromJson(reponseBody, AttachBean.class);
            String attachIds;
            if (pictureBean.getResult() == 1) {
                attachIds = null;
                for (String id : pictureBean.getAttachUrl()) {
                    // Ids are joined in order with commas, e.g. ["a","b","c"] becomes "a,b,c"; an
                    // empty list leaves attachIds null when publishShow is called.
                    if (attachIds == null) {
                        attachIds = id;
                    } else {
                        attachIds = attachIds + "," + id;
                    }
                }
                // The loading indicator is left running on this path.
                this.activity.publishShow(attachIds);
                return;
            }
            // A result other than 1 shows the server message and stops the loading indicator.
            ToastUtils2.showShortToast(this.activity.getActivity(), pictureBean.getMsg());
            LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        } catch (Exception e) {
            // Reached when the body cannot be parsed, parses to null or has a null attachment
            // list; the user sees the generic network error.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.net_error);
            LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        }
    }

    @Override
    public void onProgress(long currentProgress, long total, boolean isUploading) {
        // Only upload progress moves the indicator; download progress is ignored.
        if (isUploading) {
            LoadingProgressHelper.updateProgress(this.activity.getActivity(), currentProgress, total);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String exceptionMsg) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        ToastUtils2.showShortToastResource(this.activity.getSelf(), R.string.net_error);
    }
}

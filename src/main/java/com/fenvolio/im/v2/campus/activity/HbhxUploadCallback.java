/*
 * Handles the reply to an image upload from the web screen. It stops the loading indicator and
 * parses the JSON reply. On a positive result it passes the first attachment URL to the page's
 * addPhoto function. A zero or negative result shows the server's message. A null parse, bad JSON
 * or a failed request shows the generic upload error.
 */
package com.fenvolio.im.v2.campus.activity;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class HbhxUploadCallback extends RequestCallback {

    final HBHXActivity activity;

    HbhxUploadCallback(HBHXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        AttachBean result;
        try {
            result = new Gson().fromJson(jsonStr, AttachBean.class);
            if (result != null) {
                if (result.getResult() > 0) {
                    // Only the first URL is used. It goes through toJsString before being placed
                    // inside the double-quoted JavaScript argument.
                    String jsCall = "javascript:addPhoto(\"" + activity.toJsString(result.getAttachUrl().get(0)) + "\")";
                    activity.webView.loadUrl(jsCall);
                } else {
                    Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.showToast(activity.getString(R.string.upload_img_error));
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            activity.showToast(activity.getString(R.string.upload_img_error));
        }
    }

    @Override
    public void onProgress(long total, long current, boolean done) {
        // Only reports marked done update the indicator, and the rest are dropped.
        if (done) {
            LoadingProgressHelper.updateProgress(activity, total, current);
        }
    }

    @Override
    public void onFailure(HttpException e, String message) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        activity.showToast(activity.getString(R.string.upload_img_error));
    }

}

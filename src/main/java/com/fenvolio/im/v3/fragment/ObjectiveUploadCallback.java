/*
 * Receives the upload of a single picked image started by ObjectiveTaskFragment.uploadImage.
 * Upload progress drives the loading activity, and on success the first returned attachment URL is
 * passed to the page's addPicToQuesAnswer function. A result other than 1 shows the server
 * message, and a failure shows the error text. The loading activity is stopped on success and on
 * failure.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Build;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

import org.json.JSONObject;

class ObjectiveUploadCallback extends RequestCallback {

    final ObjectiveTaskFragment fragment;

    ObjectiveUploadCallback(ObjectiveTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseData) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        try {
            AttachBean attachBean = new Gson().fromJson(responseData, AttachBean.class);
            if (attachBean.getResult() == 1) {
                String imageUrl = attachBean.getAttachUrl().get(0);
                // JSONObject.quote turns the URL into a quoted, escaped JavaScript string literal,
                // so quotes or backslashes in it cannot break the call.
                String script = "addPicToQuesAnswer(" + JSONObject.quote(imageUrl) + ")";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    fragment.webView.evaluateJavascript(script, null);
                } else {
                    // A javascript: URL is percent-decoded before it runs, so each % is escaped as
                    // %25; otherwise "a%20b.png" would reach the script as "a b.png".
                    fragment.webView.loadUrl("javascript:" + script.replace("%", "%25"));
                }
            } else {
                ToastUtils2.showShortToast(fragment.getActivity(), attachBean.getMsg());
            }
        } catch (Exception e) {
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
            LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        }
    }

    @Override
    public void onProgress(long current, long total, boolean forUpload) {
        // Only upload progress is shown; download progress is ignored.
        if (forUpload) {
            LoadingProgressHelper.updateProgress(fragment.getActivity(), current, total);
        }
    }

    @Override
    public void onFailure(HttpException error, String strMsg) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        ToastUtils2.showShortToast(fragment.getContext(), strMsg);
    }
}

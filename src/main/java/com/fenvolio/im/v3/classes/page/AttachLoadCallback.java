/*
 * Handles the server response to an attachment upload started from a PushShowFragment. A parsed
 * response with result 1 has its attachment URLs joined and passed to fragment.postAnswer. Any
 * other result, a parse error or a transport failure stops the activity's loading indicator and
 * shows a toast. Upload progress is forwarded to that same indicator.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;

import com.google.gson.Gson;

/*package*/ class AttachLoadCallback extends RequestCallback {

    private final PushShowFragment fragment;

    /*package*/AttachLoadCallback(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString) {
        try {
            Gson gson = new Gson();
            AttachBean bean = gson.fromJson(responseString, AttachBean.class);
            // The bean and its URL list are read without null checks; if either is null, or the
            // JSON cannot be parsed, the exception lands in the catch below, which reports a
            // network error.
            if (bean.getResult() == 1) {

                // URLs are joined with commas, so ["a","b"] becomes "a,b"; an empty list leaves
                // attachUrl null, and null is what postAnswer then receives.
                String attachUrl = null;
                for (String attach : bean.getAttachUrl()) {
                    if (null == attachUrl) {
                        attachUrl = attach;
                    } else {
                        attachUrl += "," + attach;
                    }
                }

                fragment.postAnswer(attachUrl);
            } else {
                ToastUtils2.showShortToast(fragment.getActivity(), bean.getMsg());
                LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.toString());
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
            LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean progressUpdated) {
        // Only calls flagged as a real update move the indicator; others are dropped.
        if (progressUpdated) {
            LoadingProgressHelper.updateProgress(fragment.getActivity(), bytesWritten, totalSize);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
    }
}

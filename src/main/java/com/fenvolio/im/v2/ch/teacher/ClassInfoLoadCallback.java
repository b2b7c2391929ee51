/*
 * Handles the class details reply for ClassInfoActivity. The loading overlay is stopped on every
 * path, the body is parsed with Gson into ClassInfoBean, and the data goes to applyClassInfo. A
 * refusal shows the server's message, a parse failure shows a network error toast, and a request
 * failure shows the transport message.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassInfoBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * Loads class details into ClassInfoActivity; only a positive result code applies the data.
 */
class ClassInfoLoadCallback extends RequestCallback {

    /**
     * The screen that started the request; every callback uses its getActivity, and success uses
     * its applyClassInfo.
     */
    final ClassInfoActivity activity;

    ClassInfoLoadCallback(ClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading) {

    }

    @Override
    public void onSuccess(final String result) {
        // The loading spinner is dismissed before parsing, so it closes even when parsing fails.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            Gson gson = new Gson();
            final ClassInfoBean bean = gson.fromJson(result, ClassInfoBean.class);
            // A non-positive result shows the server message instead of applying the data.
            if (bean.getResult() > 0) {
                activity.applyClassInfo(bean.getData());
            } else {
                ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
            }
        } catch (Exception e) {
            // An exception thrown inside applyClassInfo is caught here too and also shows
            // net_error.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // msg comes from the request layer and is shown as it is.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), msg);
    }
}

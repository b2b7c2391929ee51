/*
 * Handles the reply to a lesson share request. The loading screen always stops first. A result
 * above 0 reloads the share info through the activity, a result of 0 or below toasts the server's
 * message, and a transport failure toasts its message.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

class ShareLessonCallback extends RequestCallback {
    final LessonShareActivity activity;

    ShareLessonCallback(LessonShareActivity lessonShareActivity) {
        this.activity = lessonShareActivity;
    }

    @Override
    public void onProgress(long current, long max, boolean isGet) {
    }

    @Override
    public void onSuccess(String json) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            SuperBean resBeanSuper = new Gson().fromJson(json, SuperBean.class);
            // Success is any positive result, not only 1, and it leads to a fresh loadShareInfo
            // call rather than a local update.
            if (resBeanSuper.getResult() > 0) {
                activity.loadShareInfo();
            } else {
                ToastUtils2.showShortToast(activity.getActivity(), resBeanSuper.getMsg());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException ex, String strMsg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), strMsg);
    }
}

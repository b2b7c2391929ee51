/*
 * Receives the class list for the score screen's class selector. It stops the loading view, then
 * parses the reply into the activity's teacherClassBeanNew. If the result is positive it builds
 * the selector; otherwise it toasts the server message. Unreadable replies give the network error
 * toast, and transport failures toast the reason.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBeanNew;
import com.google.gson.Gson;

class TeacherClassNewCallback extends RequestCallback {
    final TaskNormalScoreActivity activity;

    TeacherClassNewCallback(TaskNormalScoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());

        try {
            // The bean is stored before its result is checked, so the field holds the latest reply
            // even when that reply reports failure.
            activity.teacherClassBeanNew = new Gson().fromJson(data, TeacherClassBeanNew.class);
            if (activity.teacherClassBeanNew.getResult() > 0) {
                activity.showScoreClassSelector();
            } else {
                ToastUtils2.showShortToast(activity.getActivity(), activity.teacherClassBeanNew.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean isDownload) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String reason) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), reason);
    }
}

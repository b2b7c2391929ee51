/*
 * Handles the server reply to publishing a task. On success it fills and stops the loading view,
 * parses the reply and toasts its message. When the result is positive, it opens the lesson task
 * screen and finishes the create screen. Parse errors show the network error toast; transport
 * failures stop loading and show the given reason. Progress reports are ignored.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v2.ch.teacher.lesson.LessonTaskActivity;
import com.google.gson.Gson;

class SubmitTaskCallback extends RequestCallback {
    final CreateTaskNormalActivity activity;

    SubmitTaskCallback(CreateTaskNormalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // Loading ends before parsing, so it stops even when the reply cannot be read.
        LoadingProgressHelper.setProgressFull(activity.getActivity());
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            Gson gson = new Gson();
            SuperBean mSuperBean = gson.fromJson(data, SuperBean.class);
            ToastUtils2.showShortToast(activity.getActivity(), mSuperBean.getMsg());
            // A zero or negative result keeps the user on this screen with only the server message
            // shown.
            if (mSuperBean.getResult() > 0) {
                Intent intent = new Intent(activity.getActivity(), LessonTaskActivity.class);
                // If a lesson task screen is already in the task, the screens above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean isDownload) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String reason) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getSelf(), reason);
    }
}

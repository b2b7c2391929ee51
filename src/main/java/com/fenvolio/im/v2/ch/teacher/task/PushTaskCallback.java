/*
 * Handles the server reply to a task submission from PushTaskActivity. The loading overlay is
 * stopped on success, on failure and on a parse error.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v2.ch.teacher.lesson.LessonTaskActivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * 推送任务回调
 */
class PushTaskCallback extends RequestCallback {

    private final PushTaskActivity activity;

    PushTaskCallback(PushTaskActivity activity){

        this.activity = activity;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean isDownload) {
    }

    @Override
    public void onSuccess(String t) {

        LoadingProgressHelper.setProgressFull(activity.getActivity());
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try{
            // The server message is shown for any parsed reply; only a result above 0 counts as
            // success and leaves the screen.
            SuperBean bean = new Gson().fromJson(t, SuperBean.class);
            ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
            if(bean.getResult() > 0){
                Intent intent = new Intent(activity.getActivity(), LessonTaskActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing lesson task screen and finishes
                // the screens above it in the stack, so the push flow closes.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        }catch (Exception e){
            // A reply that fails to parse, or that parses to null, ends up here and shows the
            // generic network error.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // On a transport failure the screen stays open with the error message, so the user can
        // submit again.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getSelf(), msg);
    }
}

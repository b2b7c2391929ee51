/*
 * Handles the server reply to the final task submission. A result of 1 returns RESULT_OK with the
 * task's itemId and closes the screen. Any other result, a parse error or a request failure stops
 * the loading state and shows a toast, which leaves the user on the screen to try again.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.app.Activity;
import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.CameraFileBean;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class CameraUploadFinishCallback extends RequestCallback {

    final CameraUploadTask task;

    CameraUploadFinishCallback(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // The reply is parsed as CameraFileBean but read only through SuperBean's result and
            // message, so any reply carrying those two fields is enough here.
            SuperBean resultBean = new Gson().fromJson(response, CameraFileBean.class);
            if (resultBean.getResult() == 1) {       // 成功
                Intent backIntent = new Intent();
                // The "itemId" extra is the only data handed back to the calling screen.
                backIntent.putExtra("itemId", task.itemId);
                // setResult has to come before finish, or the caller would not receive RESULT_OK
                // and the intent.
                task.setResult(Activity.RESULT_OK, backIntent);
                task.finish();
            } else {
                // 上传失败
                LoadingProgressHelper.stopLoadingActivity(task.getActivity());
                ToastUtils2.showShortToast(task.getActivity(), resultBean.getMsg());
            }
        } catch (Exception e) {
            // A parse failure shows a network error and stops loading; a non-1 result also
            // stops loading.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(task.getActivity(), R.string.net_error);
            LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        }
    }

    @Override
    public void onFailure(HttpException requestError, String arg1) {
        // Loading is stopped before the toast, so the user can press submit again after a network
        // failure.
        LoadingProgressHelper.stopLoadingActivity(task.getActivity());
        ToastUtils2.showShortToast(task.getSelf(), arg1);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
        // Download progress is ignored, and only upload progress moves the indicator.
        if (isUploading)
            LoadingProgressHelper.updateProgress(task.getActivity(), total, current);
    }
}

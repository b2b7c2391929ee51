/*
 * Checks the processing status of a submitted task for EditAnswerFragment. A status of 2 leads
 * either to another request or to a dialog, depending on the time since recordStartTime. Any other
 * status re-enables submit, clears the input and refreshes the fragment. Errors only dismiss the
 * loading dialog and show a toast.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Handler;

import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.GetTaskStatusBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

class TaskStatusCallback implements HttpCallback {
    final EditAnswerFragment fragment;

    TaskStatusCallback(EditAnswerFragment answerFragment) {
        this.fragment = answerFragment;
    }

    @Override
    public void onNetworkError(String message) {
        LoadingDialog.dismiss();
        // Network failures show a fixed message rather than the server's text.
        ToastUtils2.showShortToast(fragment.getContext(), "网络出错，请稍后重试");
    }

    @Override
    public void onError(String error) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(fragment.getContext(), CallbackWrapper.getErrorMessage(error));
    }

    @Override
    public void onSuccess(String json) {
        LoadingDialog.dismiss();
        GetTaskStatusBean statusBean = new Gson().fromJson(json, GetTaskStatusBean.class);
        // A result of 0 or less, or missing data, skips everything below, including the refresh
        // events.
        if (statusBean.getResult() > 0 && statusBean.getData() != null) {
            if (statusBean.getData().getStatus() == 2) {
                long elapsedMs = System.currentTimeMillis() - fragment.recordStartTime;
                // Integer division truncates: 2999 ms gives 2 and posts another request after 500
                // ms, while 3000 ms gives 3 and shows the dialog.
                long elapsedSec = elapsedMs / 1000L;
                Logger.verbose("时间差：" + elapsedSec);
                if (elapsedSec >= 3L) {
                    // The dialog says the data is still being processed, and its button,
                    // RefreshDialogClickListener, finishes the activity.
                    new CommonDialog.DialogBuilder(fragment.getActivity())
                            .setTitle("")
                            .setMessage("数据处理中，先去做别的作业吧！")
                            .setPositiveButton("好的", new RefreshDialogClickListener(this))
                            .create().show();
                } else {
                    // Still processing: ask again shortly
                    new Handler().postDelayed(new RefreshStatusRunnable(this), 500L);
                }
            } else {
                fragment.submitButton.setEnabled(true);
                fragment.clearInput();
                LoadingDialog.dismiss();
                fragment.notifyRefresh();
            }
            // Both events are sent whenever the result and data are valid, whatever the status.
            EventBus.getDefault().post("refresh");
            EventBus.getDefault().post("topic_refresh");
        }
    }
}

/*
 * Handles one answer-status poll after an answer has been submitted. While the server reports
 * status 2, either a retry runs through RetryTaskSubmitRunnable or, once the window has passed, a
 * dialog hands control to FinishTaskDialogListener. Any other status clears the helper's voice,
 * images and text, records the task id with TaskLauncher2.setPendingId and refreshes the content.
 */
package com.fenvolio.im.v2.task;

import android.os.Handler;
import android.view.View;

import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.GetTaskStatusBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Polls the answer status after submit; on success it clears the composed answer and refreshes.
 */
class AnswerStatusCallback implements HttpCallback {
    /**
     * Owner of the answer being written. Its lastTime marks the start of the retry window.
     */
    final SuperTaskAnswerHelp helper;
    final String taskId;

    AnswerStatusCallback(SuperTaskAnswerHelp helper, String taskId) {
        this.helper = helper;
        this.taskId = taskId;
    }

    @Override
    public void onError(String err) {
        // Every path dismisses the loading dialog before doing anything else.
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(C2HW_Application.getAppContext(), CallbackWrapper.parseError(err));
    }

    @Override
    public void onNetworkError(String err) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(C2HW_Application.getAppContext(), "网络出错，请稍后重试");
    }

    @Override
    public void onSuccess(String ret) {
        LoadingDialog.dismiss();
        GetTaskStatusBean retBean = new Gson().fromJson(ret, GetTaskStatusBean.class);
        // A result of 0 or less, or a null data object, ends polling silently, with no toast, no
        // retry and no dialog.
        if (retBean.getResult() > 0) {
            if (retBean.getData() != null) {
                if (retBean.getData().getStatus() == 2) {//数据在处理中
                    // Same 3-second window with 500 ms retries, measured from helper.lastTime.
                    if ((System.currentTimeMillis() - helper.lastTime) / 1000 < 3) {
                        // If lastTime was 2.4 s ago, the integer division gives 2 and another poll
                        // is queued. At 3.1 s it gives 3 and the dialog shows instead. new
                        // Handler() uses the calling thread's looper, so this must be called on a
                        // thread that has one.
                        new Handler().postDelayed(new RetryTaskSubmitRunnable(this), 500);
                    } else {
                        new CommonDialog.DialogBuilder(helper.getHostActivity())
                                .setTitle("")
                                .setMessage("数据处理中，先去做别的作业吧！")
                                .setPositiveButton("好的", new FinishTaskDialogListener(this))
                                .create().show();
                    }
                } else {
                    //处理成功
                    helper.voiceItem = null;
                    helper.answerVoiceView.setVisibility(View.GONE);
                    helper.imageList = new ArrayList<>();
                    helper.handler.sendEmptyMessage(501);
                    helper.answerEdit.setText("");
                    TaskLauncher2.setPendingId(taskId);
                    helper.refreshContent();
                }
            }
        }
    }
}

/*
 * Handles the server's reply to the paper's task status query. Both error callbacks reset the
 * status bar and toast a retry message. Success parses GetTaskStatusBean and then either polls
 * again, gives up with a dialog, or marks the paper finished and reloads it.
 */
package com.fenvolio.im.v2.task;

import android.os.Handler;

import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.GetTaskStatusBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class TestPaperStatusCallback implements HttpCallback {
    final JspTestPaperTaskNew paperTask;

    TestPaperStatusCallback(JspTestPaperTaskNew paperTask) {
        this.paperTask = paperTask;
    }

    @Override
    public void onError(String err) {
        // The error paths stop the loading that the answer upload left running for the submit.
        LoadingProgressHelper.stopLoadingActivity(paperTask.getActivity());
        paperTask.setStatusBarDark();
        ToastUtils2.showShortToast(paperTask, "网络出错，请稍后重试");
    }

    @Override
    public void onNetworkError(String err) {
        LoadingProgressHelper.stopLoadingActivity(paperTask.getActivity());
        paperTask.setStatusBarDark();
        ToastUtils2.showShortToast(paperTask, "网络出错，请稍后重试");
    }

    @Override
    public void onSuccess(String ret) {
        // Success dismisses the shared LoadingDialog instead of calling stopLoadingActivity as the
        // error paths do.
        LoadingDialog.dismiss();
        GetTaskStatusBean retBean = new Gson().fromJson(ret, GetTaskStatusBean.class);
        // A result of zero or less, or a null data object, is dropped without any message.
        if (retBean.getResult() > 0) {
            if (retBean.getData() != null) {
                if (retBean.getData().getStatus() == 2) {//数据在处理中
                    // Retries every 500 ms until three whole seconds have passed since startTime.
                    // At 2.9 s the division gives 2 and it retries; at 3.0 s it gives 3 and the
                    // dialog appears instead.
                    if ((System.currentTimeMillis() - paperTask.startTime) / 1000 < 3) {
                        new Handler().postDelayed(new RetryTaskStatusRunnable(this), 500);
                    } else {
                        new CommonDialog.DialogBuilder(paperTask.getHostActivity())
                                .setTitle("")
                                .setMessage("数据处理中，先去做别的作业吧！")
                                .setPositiveButton("好的", new FinishAfterDialogListener(this))
                                .create().show();
                    }
                } else {//数据处理成功
                    // Any status other than 2 counts as done: the flag is set, the task id is
                    // marked pending and the page reloads.
                    paperTask.isFinished = true;
                    TaskLauncher2.setPendingId(paperTask.taskId);
                    paperTask.refreshContent();
                }
            }
        }
    }
}

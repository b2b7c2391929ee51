/*
 * Handles the reply to a test paper submission. Errors are sorted by code: -30021 retries after a
 * second, -1200 reloads the page, and any other code shows the message. Success results 1 and 2
 * mark the paper finished, record the pending task id and return the star count with result code
 * 2110. Other results and parse failures show a message and unpause the timer so the test can go
 * on.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.os.Handler;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.dialog.TaskRemindDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;

class TestPaperSubmitCallback implements HttpCallback {
    final JspTestPaperTaskNew activity;
    TestPaperSubmitCallback(JspTestPaperTaskNew activity) {
        this.activity = activity;
    }
    @Override
    public void onError(String content) {
        // setStatusBarDark runs in every branch except the retry.
        int code=CallbackWrapper.getCode(content);
        String msg=CallbackWrapper.getMessage(content);
        if(code == -30021){
            // new Handler() binds to the calling thread's Looper, so onError must run on a thread
            // that has one. RetryAnswerRunnable receives this callback.
            new Handler().postDelayed(new RetryAnswerRunnable(this), 1000);
        } else if (code == -1200) {
            activity.setStatusBarDark();
            activity.refreshContent();
        }else {
            activity.setStatusBarDark();
            ToastUtils2.showShortToast(activity.getActivity(),  msg);
        }
    }

    @Override
    public void onNetworkError(String content) {
        activity.setStatusBarDark();
    }

    @Override
    public void onSuccess(String content) {
        // The progress is filled before parsing, so it reads complete even when the result is
        // rejected.
        LoadingProgressHelper.setProgressFull(this.activity.getActivity());
        activity.setStatusBarDark();
        try {
            TaskResultBean bean = new Gson().fromJson(content,
                    TaskResultBean.class);
            if (bean.getResult() != 1 &&bean.getResult() != 2  ) {
                ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
                if (activity.timerThread != null) {
                    activity.timerThread.paused = false;
                }
            } else {
                activity.isFinished=true;
                TaskLauncher2.setPendingId(activity.taskId);


                // Without data there is no star count to return, so the page is just refreshed.
                if(bean.getData() == null){
                    activity.refreshContent();
                    return;
                }

                Intent taskRefresh = new Intent();
                taskRefresh.putExtra("starNum", bean.getData().getStarNum());
                activity.setResult(2110, taskRefresh);

                // The reward dialog appears only for result 1 outside the knowledge point flow;
                // result 2 or fromKnowledgePoint refreshes the page straight away.
                if(!activity.fromKnowledgePoint && bean.getResult() == 1){
                    new TaskRemindDialog.Builder(activity.getActivity())
                            .setPointNum(bean.getData().getPointNum())
                            .setDiamondNum(bean.getData().getDiamondNum())
                            .setPositiveButton(new CancelRetryDialogListener(this))
                            .setNegativeButton(new ResubmitPaperDialogListener(this))
                            .create().show();
                }else{
                    activity.refreshContent();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.verbose(ex.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
            // Unpausing lets the timer resume because the submission did not complete.
            if (activity.timerThread != null) {
                activity.timerThread.paused = false;
            }
        }
    }
}

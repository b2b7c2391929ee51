/*
 * Handles the reply to an answer submission from EditAnswerFragment. On error or network error it
 * re-enables the submit button and dismisses loading. On success it asks the TaskActivity host for
 * the next step. Step 1 restarts submission with a new record start time and keeps loading open.
 * Any other step clears the input and parses a TaskResultBean. That shows a praise dialog with
 * diamond and point counts when result is 1 and data exists, or otherwise asks the fragment to
 * refresh, and then posts "refresh" on EventBus.
 */
package com.fenvolio.im.v3.fragment;

import androidx.fragment.app.FragmentActivity;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.activity.TaskActivity;
import com.example.ui.widget.dialog.LoadingDialog;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

class EditAnswerSubmitCallback implements HttpCallback {
    final EditAnswerFragment fragment;

    EditAnswerSubmitCallback(EditAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        LoadingDialog.dismiss();
        fragment.submitButton.setEnabled(true);
        ToastUtils2.showShortToast(this.fragment.getContext(), CallbackWrapper.parseErrorMessage(error));
    }

    @Override
    public void onNetworkError(String error) {
        fragment.submitButton.setEnabled(true);
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String result) {
        FragmentActivity activity = fragment.getActivity();
        // If the host is not a TaskActivity, selectedIndex keeps whatever value it had before.
        if (activity instanceof TaskActivity) {
            TaskActivity task = (TaskActivity) activity;
            // TaskActivity tells whether the answer is final or its processing state must be
            // polled.
            fragment.selectedIndex = task.nextSubmitStep();
        }

        // On step 1 the loading dialog stays open and the button stays disabled, because
        // submitTask continues the submission.
        if (fragment.selectedIndex == 1) {
            fragment.recordStartTime = System.currentTimeMillis();
            fragment.submitTask();
        } else {
            fragment.submitButton.setEnabled(true);
            fragment.clearInput();

            LoadingDialog.dismiss();
            TaskResultBean bean = new Gson().fromJson(result, TaskResultBean.class);
            // An empty result gives a null bean, so neither the praise dialog nor notifyRefresh
            // runs, but the EventBus event is still posted.
            if (bean != null) {
                TaskResultBean.TaskResultData data = bean.getData();
                if (bean.getResult() == 1 && bean.getData() != null) {
                    CommonDialogs.showPraise(fragment.getFragmentManager(), data.getDiamondNum(), data.getPointNum(), new ReloadResultListener(this));
                } else {
                    fragment.notifyRefresh();
                }
            }
            EventBus.getDefault().post("refresh");
        }
    }
}

/*
 * Handles the server reply after an answer is submitted through SuperTaskAnswerHelp, reading and
 * changing that helper's fields directly. Every reply first ends the loading indicator and
 * re-enables the send button, then the body is parsed as a SuperBean or a TaskResultBean depending
 * on replyTypeOne. A successful TaskResultBean reply either hands off to the voice upload or
 * clears the editor and may open a reward dialog, whose buttons are ConfirmDialogListener and
 * DialogDismissListener. Network failures only stop the loader, show the message and re-enable the
 * button.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.dialog.TaskRemindDialog;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;

import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class AnswerSubmitCallback extends RequestCallback {
    final SuperTaskAnswerHelp answerHelp;
    /**
     * Reply id of the submitted answer; it goes to the voice upload, to TaskLauncher2.setPendingId
     * and, through this callback, to ConfirmDialogListener.fetchTaskState.
     */
    final String replyId;

    AnswerSubmitCallback(SuperTaskAnswerHelp answerHelp, String replyId) {
        this.answerHelp = answerHelp;
        this.replyId = replyId;
    }

    @Override
    public void onSuccess(String result) {
        // The button is re-enabled before parsing, so every outcome of onSuccess leaves it
        // clickable, including the exception path.
        LoadingProgressHelper.setProgressFull(answerHelp.getActivity());
        LoadingProgressHelper.stopLoadingActivity(answerHelp.getActivity());
        answerHelp.sendButton.setEnabled(true);
        try {
            // In the SuperBean format any positive result counts as success, while in the
            // TaskResultBean format below only 1 and 2 do.
            if (answerHelp.replyTypeOne) {
                SuperBean superBean = new Gson().fromJson(result, SuperBean.class);
                if (superBean.getResult() > 0) {
                    answerHelp.refreshContent();
                } else {
                    ToastUtils2.showShortToast(answerHelp.getActivity(), superBean.getMsg());
                }
            } else {
                TaskResultBean resultBean = new Gson().fromJson(result, TaskResultBean.class);
                if (resultBean.getResult() == 1 || resultBean.getResult() == 2) {
                    if (answerHelp.selectedIndex == 1) {
                        // When selectedIndex is 1 the voice path records the submit time and
                        // polls the answer status (AnswerStatusCallback).
                        answerHelp.lastTime = System.currentTimeMillis();
                        SuperTaskAnswerHelp.callUploadVoiceFile(answerHelp, replyId);
                    } else {
                        // clear the answer being edited
                        answerHelp.voiceItem = null;
                        answerHelp.answerVoiceView.setVisibility(View.GONE);
                        answerHelp.imageList = new ArrayList<>();
                        answerHelp.handler.sendEmptyMessage(501);
                        answerHelp.answerEdit.setText("");
                        // The pending id is set before the data check, so it is recorded whether
                        // or not a reward dialog follows.
                        TaskLauncher2.setPendingId(replyId);
                        // A success reply without data only refreshes and returns, so no reward
                        // dialog is built.
                        if (resultBean.getData() == null) {
                            answerHelp.refreshContent();
                            return;
                        }
                        // Result 1 with data opens a dialog showing the point and diamond counts.
                        // Its positive button only closes and refreshes, while its negative button
                        // also fetches the task state first. Result 2 refreshes directly.
                        if (resultBean.getResult() == 1) {
                            TaskRemindDialog dialog = new TaskRemindDialog.Builder(answerHelp.getActivity())
                                    .setPointNum(resultBean.getData().getPointNum())
                                    .setDiamondNum(resultBean.getData().getDiamondNum())
                                    .setPositiveButton(new DialogDismissListener(this))
                                    .setNegativeButton(new ConfirmDialogListener(this))
                                    .create();
                            dialog.show();
                        } else {
                            answerHelp.refreshContent();
                        }
                    }
                } else {
                    ToastUtils2.showShortToast(answerHelp.getActivity(), resultBean.getMsg());
                    if (resultBean.getResult() == 2) {
                        answerHelp.refreshContent();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(answerHelp.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUpload) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The failure path stops the loader without filling the progress bar, toasts the message
        // from the request layer and makes the send button usable again.
        LoadingProgressHelper.stopLoadingActivity(answerHelp.getActivity());
        ToastUtils2.showShortToast(answerHelp.getSelf(), msg);
        answerHelp.sendButton.setEnabled(true);
    }
}

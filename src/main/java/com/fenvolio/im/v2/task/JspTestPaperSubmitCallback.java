/*
 * Handles the server reply to submitting a test paper. The JSON is parsed into a TaskResultBean. A
 * result of 1 or 2 marks the task finished, passes its id to TaskLauncher2 and returns the star
 * count to the caller, then either shows a reward dialog or refreshes the content. Any other
 * result, a parse error or a network failure shows a toast and unpauses the task's countdown
 * thread, if there is one.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.TaskRemindDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class JspTestPaperSubmitCallback extends RequestCallback {
    final JspTestPaperTask task;

    JspTestPaperSubmitCallback(JspTestPaperTask task) {
        this.task = task;
    }

    @Override
	public void onSuccess(String response){
		LoadingProgressHelper.setProgressFull(this.task.getActivity());
		LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
		try {
			TaskResultBean taskResultBean = new Gson().fromJson(response, TaskResultBean.class);
			// Only 1 and 2 count as success; any other value, e.g. 0, skips this block and reaches
			// the toast below.
			if (taskResultBean.getResult() == 1 || taskResultBean.getResult() == 2) {
				this.task.finished = true;
				// The answer card is hidden once submitted.
				this.task.answerCardIcon.setVisibility(View.GONE);
				TaskLauncher2.setPendingId(this.task.taskId);
				// With no data there is no star count to report, so setResult is skipped and the
				// screen is refreshed.
				if (taskResultBean.getData() == null) {
					this.task.refreshContent();
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("starNum", taskResultBean.getData().getStarNum());
				// The caller receives result code 2110 with a starNum extra.
				this.task.setResult(2110, intent);
				// The reward dialog appears only for result 1 when the task was not opened from a
				// knowledge point. Result 2, or any launch from a knowledge point, refreshes the
				// content directly.
				if (!this.task.fromKnowledgePoint) {
					if (taskResultBean.getResult() == 1) {
						// The dialog's positive button runs ReloadDialogListener, which refreshes
						// this callback's task. The result therefore returns before refreshContent
						// is called here.
						new TaskRemindDialog.Builder(this.task.getActivity()).setPointNum(taskResultBean.getData().getPointNum()).setDiamondNum(taskResultBean.getData().getDiamondNum()).setPositiveButton(new ReloadDialogListener(this)).setNegativeButton(new PaperDialogClickListener(this)).create().show();
						return;
					}
					this.task.refreshContent();
					return;
				}
				this.task.refreshContent();
				return;
			}
			ToastUtils2.showShortToast(this.task.getActivity(), taskResultBean.getMsg());
			// Unpausing the countdown, when one exists, lets the timer run again after a rejected
			// submit. The catch block and onFailure repeat the same step.
			if (this.task.countdownThread != null){
				this.task.countdownThread.paused = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(e.toString());
			ToastUtils2.showShortToastResource(this.task.getActivity(), R.string.net_error);
            if (this.task.countdownThread != null){
                this.task.countdownThread.paused = false;
            }
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
        ToastUtils2.showShortToast(this.task.getSelf(), msg);
        if (this.task.countdownThread != null){
            this.task.countdownThread.paused = false;
        }
    }
}

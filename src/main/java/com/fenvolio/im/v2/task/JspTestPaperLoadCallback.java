/*
 * Request callback for loading a test paper. A successful response goes straight to
 * JspTestPaperTask.parsePaperResponse. A failure stops the loading indicator, shows the returned
 * message as a toast and reveals the task's failView. Progress updates are ignored.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.lidroid.xutils.exception.HttpException;

class JspTestPaperLoadCallback extends RequestCallback {
    final JspTestPaperTask task;

    JspTestPaperLoadCallback(JspTestPaperTask task) {
        this.task = task;
    }

    @Override
	public void onSuccess(String response){
		task.parsePaperResponse(response);
	}

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(this.task.getActivity());
        ToastUtils2.showShortToast(task.getActivity(), msg);
        this.task.failView.setVisibility(View.VISIBLE);
    }
}

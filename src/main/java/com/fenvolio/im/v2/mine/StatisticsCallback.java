/*
 * Passes the raw statistics reply JSON, unparsed, to showStudyButtons on success, and toasts the
 * supplied message on failure. No loading spinner is stopped here.
 */
package com.fenvolio.im.v2.mine;

import android.widget.Toast;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.lidroid.xutils.exception.HttpException;

class StatisticsCallback extends RequestCallback {
	StudyStatisticsActivity activity;

	StatisticsCallback(StudyStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(long totalSize, long currentSize, boolean done) {

	}

	@Override
	public void onSuccess(String resultJson) {
		activity.showStudyButtons(resultJson);
	}

	@Override
	public void onFailure(HttpException errorCode, String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Handles the savePlaybackNotice HTTP result. No caller is told of it; success instead reloads the
 * live play list for the held Activity, calling DataRequestApi.getLivePlayList with true before
 * logging the response. Errors are only logged, and network errors are ignored.
 */
package com.fenvolio.im.frame.callback;

import android.app.Activity;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpCallback;

final class SavePlaybackNoticeCallback implements HttpCallback {
	final Activity activity;

	SavePlaybackNoticeCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		Logger.verbose("savePlaybackNotice: " + error);
	}

	@Override
	public void onNetworkError(String error) {    }

	@Override
	public void onSuccess(String response) {
		DataRequestApi.getLivePlayList(activity, true);
		Logger.verbose("savePlaybackNotice: " + response);
	}
}

/*
 * Logs the saveVideoTime HTTP result and does nothing else. Success goes to the debug log and
 * errors to the verbose log. It holds no callback, so no caller hears back, and network errors are
 * ignored.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpCallback;

final class SaveVideoTimeCallback implements HttpCallback {

	@Override
	public void onError(String error) {
		Logger.verbose("saveVideoTime onFailure" + error);
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("saveVideoTime onSuccess" + result);
	}

	@Override
	public void onNetworkError(String error) {}
}

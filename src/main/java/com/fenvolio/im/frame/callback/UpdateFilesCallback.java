package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Logs the updateFiles outcome at verbose level for both paths, then relays it.
 */
final class UpdateFilesCallback implements HttpCallback {
	final RequestCallback callback;

	UpdateFilesCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(String t) {
		Logger.verbose("updateFiles onFailure" + t);
		// The error text is wrapped for onFailure and the call argument is null.
		callback.onFailure(null, CallbackWrapper.wrap(t));
	}

	@Override
	public void onNetworkError(String ref) {}

	@Override
	public void onSuccess(String ref) {
		Logger.verbose("updateFiles onSuccess" + ref);
		callback.onSuccess(ref);
	}
}

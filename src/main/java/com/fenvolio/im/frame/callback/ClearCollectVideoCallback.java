/*
 * Relays the result of the clearCollectVideo HTTP request to a RequestCallback after logging it.
 * Success goes at debug level and error text at verbose level, and the error is passed on wrapped
 * with a null first argument. onNetworkError has an empty body, so a network error reaches neither
 * the log nor the caller.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.frame.util.Logger;

final class ClearCollectVideoCallback implements HttpCallback {
	final RequestCallback callback;

	ClearCollectVideoCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(String error) {
		Logger.verbose("clearCollectVideo onFailure" + error);
		callback.onFailure(null, CallbackWrapper.wrap(error));
	}

	@Override
	public void onNetworkError(String error) {}

	@Override
	public void onSuccess(String response) {
		Logger.debug("clearCollectVideo onSuccess" + response);
		callback.onSuccess(response);
	}
}

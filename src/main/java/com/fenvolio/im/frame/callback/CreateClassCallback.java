/*
 * Relays the result of the createClass HTTP request to a RequestCallback after logging it. Success
 * goes to the debug log and errors to the verbose log, and the error is wrapped by CallbackWrapper
 * before onFailure. onNetworkError has an empty body, so a network error stops here.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class CreateClassCallback implements HttpCallback {
	final RequestCallback callback;

	CreateClassCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(String error) {
		Logger.verbose("createClass onFailure" + error);
		callback.onFailure(null, CallbackWrapper.wrap(error));
	}

	@Override
	public void onNetworkError(String error) {}

	@Override
	public void onSuccess(String response) {
		Logger.debug("createClass onSuccess" + response);
		callback.onSuccess(response);
	}
}

/*
 * Relays the result of the updateFiles HTTP request to a RequestCallback after logging it. Both
 * success and error go to the verbose log, and the error text is wrapped with a null first
 * argument before onFailure. onNetworkError has an empty body, so it never reaches the caller.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class UpdateFilesCallback implements HttpCallback {
	final RequestCallback callback;

	UpdateFilesCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(String error) {
		Logger.verbose("updateFiles onFailure" + error);
		callback.onFailure(null, CallbackWrapper.wrap(error));
	}

	@Override
	public void onNetworkError(String error) {}

	@Override
	public void onSuccess(String response) {
		Logger.verbose("updateFiles onSuccess" + response);
		callback.onSuccess(response);
	}
}

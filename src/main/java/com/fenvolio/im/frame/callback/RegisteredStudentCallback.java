/*
 * Relays the result of the registeredStudent HTTP request to a RequestCallback after logging it.
 * Unlike most callbacks in this package, success is logged at verbose level rather than debug.
 * Error text is wrapped before onFailure, and onNetworkError stays empty.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.frame.util.Logger;

final class RegisteredStudentCallback implements HttpCallback {
	final RequestCallback callback;

	RegisteredStudentCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(String error) {
		Logger.verbose("registeredStudent onFailure" + error);
		callback.onFailure(null, CallbackWrapper.wrap(error));
	}

	@Override
	public void onNetworkError(String error) {}

	@Override
	public void onSuccess(String response) {
		Logger.verbose("registeredStudent onSuccess" + response);
		callback.onSuccess(response);
	}
}

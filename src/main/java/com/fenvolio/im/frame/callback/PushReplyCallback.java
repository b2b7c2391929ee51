/*
 * Relays the result of the pushReply HTTP request to a RequestCallback after logging it. The
 * response passes through unchanged, and error text reaches onFailure wrapped by CallbackWrapper.
 * onNetworkError has an empty body, so a network error goes no further.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.frame.util.Logger;

final class PushReplyCallback implements HttpCallback {
	final RequestCallback callback;

	PushReplyCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(String error) {
		Logger.verbose("pushReply onFailure" + error);
		callback.onFailure(null, CallbackWrapper.wrap(error));
	}

	@Override
	public void onNetworkError(String error) {}

	@Override
	public void onSuccess(String response) {
		Logger.debug("pushReply onSuccess" + response);
		callback.onSuccess(response);
	}
}

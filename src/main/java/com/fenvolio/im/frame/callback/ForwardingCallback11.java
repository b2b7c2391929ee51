/*
 * Forwards an HTTP result to a RequestCallback unlogged. The response goes through unchanged, and
 * error text reaches onFailure wrapped by CallbackWrapper beside a null first argument.
 * onNetworkError has an empty body.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class ForwardingCallback11 implements HttpCallback {
	final RequestCallback callback;

	ForwardingCallback11(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(String error) {
		callback.onFailure(null, CallbackWrapper.wrap(error));
	}

	@Override
	public void onNetworkError(String error) {}

	@Override
	public void onSuccess(String response) {
		callback.onSuccess(response);
	}
}

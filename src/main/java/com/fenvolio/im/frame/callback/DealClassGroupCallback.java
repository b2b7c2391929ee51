package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.frame.util.Logger;

/**
 * Logs the dealClassGroup outcome, then relays it to the RequestCallback.
 */
final class DealClassGroupCallback implements HttpCallback {
	final RequestCallback callback;

	DealClassGroupCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(String t) {
		Logger.verbose("dealClassGroup onFailure" + t);
		// The error text is wrapped for onFailure and the call argument is null.
		callback.onFailure(null, CallbackWrapper.wrap(t));
	}

	@Override
	public void onNetworkError(String ref) {}

	@Override
	public void onSuccess(String ref) {
		Logger.debug("dealClassGroup onSuccess" + ref);
		callback.onSuccess(ref);
	}
}

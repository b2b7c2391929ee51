package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * Logs the pushPaperReply outcome, then relays it to the RequestCallback.
 */
final class PushPaperReplyCallback implements HttpCallback {
	final RequestCallback callback;

	PushPaperReplyCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(String t) {
		Logger.verbose("pushPaperReply onFailure" + t);
		// The error text is wrapped for onFailure and the call argument is null.
		callback.onFailure(null, CallbackWrapper.wrap(t));
	}

	@Override
	public void onNetworkError(String ref) {}

	@Override
	public void onSuccess(String ref) {
		Logger.debug("pushPaperReply onSuccess" + ref);
		callback.onSuccess(ref);
	}
}

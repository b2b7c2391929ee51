/*
 * Runs on the main looper to log the raw body and pass it to onSuccess. It does neither when no
 * callback was set.
 */
package com.fenvolio.im.http2;

import com.fenvolio.im.frame.util.Logger;

class SuccessTask implements Runnable{
	final CallbackWrapper callback;
    final String body;
    SuccessTask(CallbackWrapper callback, String body) {
		super();
		this.callback = callback;
		this.body = body;
	}
	@Override
	public void run() {
		if (callback.callback != null) {
			Logger.warn("body = "+body);
			callback.callback.onSuccess(body);
		}
	}
}

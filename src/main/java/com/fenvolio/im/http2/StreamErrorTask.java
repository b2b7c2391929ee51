/*
 * Delivers a StreamCallback failure on the main looper. Any IOException becomes a fixed network
 * message, and other exceptions pass their own message. A null listener drops the failure.
 */
package com.fenvolio.im.http2;

import java.io.IOException;

class StreamErrorTask implements Runnable{
	final StreamCallback callback;
    final Exception error;
    StreamErrorTask(StreamCallback callback, Exception error) {
		super();
		this.callback = callback;
		this.error = error;
	}
	@Override
	public void run() {
		if (callback.listener != null) {
			if (error instanceof IOException) {
				callback.listener.onError("请检查网络后重试");
			} else{
				callback.listener.onError(error.getMessage());
			}
		}
	}
}

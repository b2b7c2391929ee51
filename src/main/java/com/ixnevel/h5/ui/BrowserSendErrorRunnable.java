/*
 * Defers BrowserActivity.sendError for one activity and one body. A new instance is made on every
 * create call.
 */
package com.ixnevel.h5.ui;

import com.constraint.ResultBody;

/**
 * Carries the same ResultBody reference to BrowserActivity.sendError on the activity when run.
 */
final class BrowserSendErrorRunnable implements Runnable {
	private final BrowserActivity activity;
	/**
	 * Shared reference, so changes made to the body before run are what sendError sees.
	 */
	private final ResultBody body;

	private BrowserSendErrorRunnable(BrowserActivity activity, ResultBody body) {
		this.activity = activity;
		this.body = body;
	}

	public static Runnable create(BrowserActivity activity, ResultBody body) {
		return new BrowserSendErrorRunnable(activity, body);
	}

	@Override
	public void run() {
		BrowserActivity.sendError(activity, body);
	}
}

/*
 * Defers BrowserActivity.sendResult for one activity and one JSON object. A new instance is made
 * on every create call.
 */
package com.ixnevel.h5.ui;

import org.json.JSONObject;

/**
 * Carries the same JSONObject reference to BrowserActivity.sendResult when run.
 */
final class BrowserSendResultRunnable implements Runnable {
	private final BrowserActivity activity;
	/**
	 * Shared reference, so edits to the object before run reach sendResult.
	 */
	private final JSONObject json;

	private BrowserSendResultRunnable(BrowserActivity activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	public static Runnable create(BrowserActivity activity, JSONObject json) {
		return new BrowserSendResultRunnable(activity, json);
	}

	@Override
	public void run() {
		BrowserActivity.sendResult(activity, json);
	}
}

package com.ixnevel.h5.ui;

import org.json.JSONObject;

/**
 * Carries the same JSONObject reference to BrowserActivity.sendResult when run.
 */
final class BrowserJsonRunnable implements Runnable {
	private final BrowserActivity activity;
	private final JSONObject json;

	private BrowserJsonRunnable(BrowserActivity activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	public static Runnable create(BrowserActivity activity, JSONObject json) {
		return new BrowserJsonRunnable(activity, json);
	}

	@Override
	public void run() {
		BrowserActivity.sendResult(activity, json);
	}
}

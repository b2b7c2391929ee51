package com.ixnevel.h5.ui;

/**
 * Runs BrowserActivity.sendWifiStatus on the activity, wherever this is posted.
 */
final class BrowserUpdateRunnable implements Runnable {
	private final BrowserActivity activity;

	private BrowserUpdateRunnable(BrowserActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(BrowserActivity activity) {
		return new BrowserUpdateRunnable(activity);
	}

	@Override
	public void run() {
		BrowserActivity.sendWifiStatus(activity);
	}
}

/*
 * Binds one activity so that BrowserActivity.sendWifiStatus can be posted as a Runnable. A new
 * instance is made per create call.
 */
package com.ixnevel.h5.ui;

/**
 * Runs BrowserActivity.sendWifiStatus on the activity, wherever this is posted.
 */
final class BrowserSendWifiStatusRunnable implements Runnable {
	private final BrowserActivity activity;

	private BrowserSendWifiStatusRunnable(BrowserActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(BrowserActivity activity) {
		return new BrowserSendWifiStatusRunnable(activity);
	}

	@Override
	public void run() {
		BrowserActivity.sendWifiStatus(activity);
	}
}

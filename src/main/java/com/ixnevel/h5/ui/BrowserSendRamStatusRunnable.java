/*
 * Binds one activity so that BrowserActivity.sendRamStatus can be posted as a Runnable. A new
 * instance is made per create call.
 */
package com.ixnevel.h5.ui;

/**
 * Runs BrowserActivity.sendRamStatus on the activity, wherever this is posted.
 */
final class BrowserSendRamStatusRunnable implements Runnable {
	private final BrowserActivity activity;

	private BrowserSendRamStatusRunnable(BrowserActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(BrowserActivity activity) {
		return new BrowserSendRamStatusRunnable(activity);
	}

	@Override
	public void run() {
		BrowserActivity.sendRamStatus(activity);
	}
}

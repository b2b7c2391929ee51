package com.ixnevel.h5.ui;

/**
 * Runs BrowserActivity.access$4900 on the activity, wherever this is posted.
 */
final class BrowserRefreshRunnable implements Runnable {
	private final BrowserActivity activity;

	private BrowserRefreshRunnable(BrowserActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(BrowserActivity activity) {
		return new BrowserRefreshRunnable(activity);
	}

	@Override
	public void run() {
		BrowserActivity.access$4900(activity);
	}
}

package com.ixnevel.h5.ui;

/**
 * Runs BrowserActivity.cancelRecording on the activity, wherever this is posted.
 */
final class BrowserReleaseRunnable implements Runnable {
	private final BrowserActivity activity;

	private BrowserReleaseRunnable(BrowserActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(BrowserActivity activity) {
		return new BrowserReleaseRunnable(activity);
	}

	@Override
	public void run() {
		BrowserActivity.cancelRecording(activity);
	}
}

package com.ixnevel.h5.ui;

/**
 * Runs BrowserActivity.stopAudio on the activity, wherever this is posted.
 */
final class BrowserResetRunnable implements Runnable {
	private final BrowserActivity activity;

	private BrowserResetRunnable(BrowserActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(BrowserActivity activity) {
		return new BrowserResetRunnable(activity);
	}

	@Override
	public void run() {
		BrowserActivity.stopAudio(activity);
	}
}

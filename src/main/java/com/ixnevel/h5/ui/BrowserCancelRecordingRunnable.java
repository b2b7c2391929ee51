/*
 * Binds one activity so that BrowserActivity.cancelRecording can be deferred as a Runnable. Each
 * create call builds a new instance.
 */
package com.ixnevel.h5.ui;

/**
 * Runs BrowserActivity.cancelRecording on the activity, wherever this is posted.
 */
final class BrowserCancelRecordingRunnable implements Runnable {
	/**
	 * Held until run, then passed on unchanged, null included.
	 */
	private final BrowserActivity activity;

	private BrowserCancelRecordingRunnable(BrowserActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(BrowserActivity activity) {
		return new BrowserCancelRecordingRunnable(activity);
	}

	@Override
	public void run() {
		BrowserActivity.cancelRecording(activity);
	}
}

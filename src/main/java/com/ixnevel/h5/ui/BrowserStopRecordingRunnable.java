/*
 * Binds one activity so that BrowserActivity.stopRecording can be posted as a Runnable. A new
 * instance is made per create call.
 */
package com.ixnevel.h5.ui;

/**
 * Runs BrowserActivity.stopRecording on the activity, wherever this is posted.
 */
final class BrowserStopRecordingRunnable implements Runnable {
	private final BrowserActivity activity;

	private BrowserStopRecordingRunnable(BrowserActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(BrowserActivity activity) {
		return new BrowserStopRecordingRunnable(activity);
	}

	@Override
	public void run() {
		BrowserActivity.stopRecording(activity);
	}
}

/*
 * Binds one activity so that BrowserActivity.stopAudio can be posted as a Runnable. A new instance
 * is made per create call.
 */
package com.ixnevel.h5.ui;

/**
 * Runs BrowserActivity.stopAudio on the activity, wherever this is posted.
 */
final class BrowserStopAudioRunnable implements Runnable {
	private final BrowserActivity activity;

	private BrowserStopAudioRunnable(BrowserActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(BrowserActivity activity) {
		return new BrowserStopAudioRunnable(activity);
	}

	@Override
	public void run() {
		BrowserActivity.stopAudio(activity);
	}
}

/*
 * Wraps the static BrowserActivity.onAudioPlayComplete call as a Runnable that can be posted.
 * getInstance always returns the one instance.
 */
package com.ixnevel.h5.ui;

/**
 * Holds no state, so one shared instance serves every caller of onAudioPlayComplete.
 */
final class BrowserAudioCompleteRunnable implements Runnable {
	private static final BrowserAudioCompleteRunnable INSTANCE = new BrowserAudioCompleteRunnable();

	/**
	 * Private, so getInstance is the only way to get one.
	 */
	private BrowserAudioCompleteRunnable() {
	}

	public static Runnable getInstance() {
		return INSTANCE;
	}

	@Override
	public void run() {
		BrowserActivity.onAudioPlayComplete();
	}
}

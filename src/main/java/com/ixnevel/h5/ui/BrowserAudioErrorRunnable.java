/*
 * Wraps the static BrowserActivity.onAudioPlayError call as a Runnable for posting. getInstance
 * always returns the same object.
 */
package com.ixnevel.h5.ui;

/**
 * Stateless like BrowserAudioCompleteRunnable, so a single shared instance calls onAudioPlayError.
 */
final class BrowserAudioErrorRunnable implements Runnable {
	private static final BrowserAudioErrorRunnable INSTANCE = new BrowserAudioErrorRunnable();

	/**
	 * Private, so getInstance is the only way to get one.
	 */
	private BrowserAudioErrorRunnable() {
	}

	public static Runnable getInstance() {
		return INSTANCE;
	}

	@Override
	public void run() {
		BrowserActivity.onAudioPlayError();
	}
}

package com.ixnevel.h5.ui;

/**
 * Holds no state, so one shared instance serves every caller of onAudioPlayComplete.
 */
final class BrowserSingletonRunnable implements Runnable {
	private static final BrowserSingletonRunnable INSTANCE = new BrowserSingletonRunnable();

	private BrowserSingletonRunnable() {
	}

	public static Runnable getInstance() {
		return INSTANCE;
	}

	@Override
	public void run() {
		BrowserActivity.onAudioPlayComplete();
	}
}

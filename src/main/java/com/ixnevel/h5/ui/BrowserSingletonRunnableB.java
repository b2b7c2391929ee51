package com.ixnevel.h5.ui;

/**
 * Stateless like BrowserSingletonRunnable, so a single shared instance calls onAudioPlayError.
 */
final class BrowserSingletonRunnableB implements Runnable {
	private static final BrowserSingletonRunnableB INSTANCE = new BrowserSingletonRunnableB();

	private BrowserSingletonRunnableB() {
	}

	public static Runnable getInstance() {
		return INSTANCE;
	}

	@Override
	public void run() {
		BrowserActivity.onAudioPlayError();
	}
}

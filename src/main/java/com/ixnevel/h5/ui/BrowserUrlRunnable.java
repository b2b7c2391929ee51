package com.ixnevel.h5.ui;

/**
 * Captures a string and hands it to BrowserActivity.playRecord when run.
 */
final class BrowserUrlRunnable implements Runnable {
	private final BrowserActivity activity;
	private final String text;

	private BrowserUrlRunnable(BrowserActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	public static Runnable create(BrowserActivity activity, String text) {
		return new BrowserUrlRunnable(activity, text);
	}

	@Override
	public void run() {
		BrowserActivity.playRecord(activity, text);
	}
}

package com.ixnevel.h5.ui;

/**
 * Captures a string and hands it to BrowserActivity.startRecording when run.
 */
final class BrowserStringRunnable implements Runnable {
	private final BrowserActivity activity;
	private final String text;

	private BrowserStringRunnable(BrowserActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	public static Runnable create(BrowserActivity activity, String text) {
		return new BrowserStringRunnable(activity, text);
	}

	@Override
	public void run() {
		BrowserActivity.startRecording(activity, text);
	}
}

package com.ixnevel.h5.ui;

/**
 * Captures a string for BrowserActivity.sendDownloadStatus; the text is passed on without change.
 */
final class BrowserStringTaskRunnable implements Runnable {
	private final BrowserActivity activity;
	private final String text;

	private BrowserStringTaskRunnable(final BrowserActivity activity, final String text) {
		this.activity = activity;
		this.text = text;
	}

	public static Runnable create(BrowserActivity activity, String text) {
		return new BrowserStringTaskRunnable(activity, text);
	}

	@Override
	public void run() {
		BrowserActivity.sendDownloadStatus(activity, text);
	}
}

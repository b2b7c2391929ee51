/*
 * Defers BrowserActivity.sendDownloadStatus for one activity. create builds a fresh instance on
 * every call, so several statuses can be queued side by side.
 */
package com.ixnevel.h5.ui;

/**
 * Captures a string for BrowserActivity.sendDownloadStatus; the text is passed on without change.
 */
final class BrowserSendDownloadStatusRunnable implements Runnable {
	private final BrowserActivity activity;
	/**
	 * No check or parsing happens here; null passes through as well.
	 */
	private final String params;

	private BrowserSendDownloadStatusRunnable(final BrowserActivity activity, final String params) {
		this.activity = activity;
		this.params = params;
	}

	public static Runnable create(BrowserActivity activity, String params) {
		return new BrowserSendDownloadStatusRunnable(activity, params);
	}

	@Override
	public void run() {
		BrowserActivity.sendDownloadStatus(activity, params);
	}
}

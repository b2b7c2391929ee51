/*
 * Defers BrowserActivity.playRecord for one activity and one string. create always builds a new
 * instance.
 */
package com.ixnevel.h5.ui;

/**
 * Captures a string and hands it to BrowserActivity.playRecord when run.
 */
final class BrowserPlayRecordRunnable implements Runnable {
	private final BrowserActivity activity;
	/**
	 * Passed through untouched; a null given to create arrives as null.
	 */
	private final String params;

	private BrowserPlayRecordRunnable(BrowserActivity activity, String params) {
		this.activity = activity;
		this.params = params;
	}

	public static Runnable create(BrowserActivity activity, String params) {
		return new BrowserPlayRecordRunnable(activity, params);
	}

	@Override
	public void run() {
		BrowserActivity.playRecord(activity, params);
	}
}

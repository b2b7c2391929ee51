/*
 * Defers BrowserActivity.startRecording for one activity and one string. create always builds a
 * new instance.
 */
package com.ixnevel.h5.ui;

/**
 * Captures a string and hands it to BrowserActivity.startRecording when run.
 */
final class BrowserStartRecordingRunnable implements Runnable {
	private final BrowserActivity activity;
	/**
	 * Passed on untouched at run time; a null from create stays null.
	 */
	private final String params;

	private BrowserStartRecordingRunnable(BrowserActivity activity, String params) {
		this.activity = activity;
		this.params = params;
	}

	public static Runnable create(BrowserActivity activity, String params) {
		return new BrowserStartRecordingRunnable(activity, params);
	}

	@Override
	public void run() {
		BrowserActivity.startRecording(activity, params);
	}
}

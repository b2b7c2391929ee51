/*
 * Defers BrowserActivity.sendDuration for one activity and a fixed duration. create builds a fresh
 * instance per value.
 */
package com.ixnevel.h5.ui;

/**
 * Captures a long so it can be handed to BrowserActivity.sendDuration when posted.
 */
final class BrowserSendDurationRunnable implements Runnable {
	private final BrowserActivity activity;
	/**
	 * A primitive copy, so the value is fixed when create is called, whatever the caller does with
	 * its own variable afterwards.
	 */
	private final long duration;

	/**
	 * Instances are built only through create.
	 */
	private BrowserSendDurationRunnable(final BrowserActivity activity, final long duration) {
		this.activity = activity;
		this.duration = duration;
	}

	public static Runnable create(BrowserActivity activity, long duration) {
		return new BrowserSendDurationRunnable(activity, duration);
	}

	@Override
	public void run() {
		BrowserActivity.sendDuration(activity, duration);
	}
}

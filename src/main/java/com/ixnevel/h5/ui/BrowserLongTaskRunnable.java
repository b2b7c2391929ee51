package com.ixnevel.h5.ui;

/**
 * Captures a long so it can be handed to BrowserActivity.sendDuration when posted.
 */
final class BrowserLongTaskRunnable implements Runnable {
	private final BrowserActivity activity;
	private final long value;

	/**
	 * Instances are built only through create.
	 */
	private BrowserLongTaskRunnable(final BrowserActivity activity, final long value) {
		this.activity = activity;
		this.value = value;
	}

	public static Runnable create(BrowserActivity activity, long value) {
		return new BrowserLongTaskRunnable(activity, value);
	}

	@Override
	public void run() {
		BrowserActivity.sendDuration(activity, value);
	}
}

/*
 * Runnable that binds one fragment at creation and, when run, tells it through H5Fragment's static
 * sender that a download has completed.
 */
package com.ixnevel.h5.ui;

final class FragmentDownloadCompletedRunnable implements Runnable {
	private final H5Fragment fragment;

	private FragmentDownloadCompletedRunnable(H5Fragment fragment) {
		this.fragment = fragment;
	}

	public static Runnable create(H5Fragment fragment) {
		return new FragmentDownloadCompletedRunnable(fragment);
	}

	@Override
	public void run() {
		H5Fragment.sendDownloadCompleted(fragment);
	}
}

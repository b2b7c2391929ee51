/*
 * Task posted with a delay by UserScrollListener once scrolling stops. It runs the fragment's
 * statistics-guide search through the listener's fragment reference.
 */
package com.fenvolio.im.v2.ch.teacher.fragment;

final class ScrollRefreshTask implements Runnable {
	private final UserScrollListener scrollListener;

	ScrollRefreshTask(UserScrollListener listener) {
		this.scrollListener = listener;
	}

	@Override
	public void run() {
		scrollListener.fragment.showFirstStatisticsGuide();
	}
}

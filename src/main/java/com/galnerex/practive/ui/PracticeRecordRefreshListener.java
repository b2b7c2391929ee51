/*
 * Adapts the swipe-to-refresh gesture to the record activity: each pull calls
 * XSPracticeRecordActivity.refreshData with the activity captured at creation. The constructor is
 * private, so instances come only from create.
 */
package com.galnerex.practive.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class PracticeRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	private final XSPracticeRecordActivity activity;

	private PracticeRecordRefreshListener(XSPracticeRecordActivity activity) {
		this.activity = activity;
	}

	public static SwipeRefreshLayout.OnRefreshListener create(XSPracticeRecordActivity activity) {
		return new PracticeRecordRefreshListener(activity);
	}

	@Override
	public void onRefresh() {
		XSPracticeRecordActivity.refreshData(activity);
	}
}

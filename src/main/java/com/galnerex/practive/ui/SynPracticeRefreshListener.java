package com.galnerex.practive.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Sends pull-to-refresh to SynPracticeActivity.refreshData for the held activity.
 */
final class SynPracticeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final SynPracticeActivity activity;

    private SynPracticeRefreshListener(SynPracticeActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(SynPracticeActivity activity) {
        return new SynPracticeRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        SynPracticeActivity.refreshData(activity);
    }
}

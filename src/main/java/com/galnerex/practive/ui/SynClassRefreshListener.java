package com.galnerex.practive.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Sends pull-to-refresh to SynClassFragment.refreshData for the held fragment.
 */
final class SynClassRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final SynClassFragment fragment;

    private SynClassRefreshListener(SynClassFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(SynClassFragment fragment) {
        return new SynClassRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        SynClassFragment.refreshData(fragment);
    }
}

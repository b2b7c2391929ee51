/*
 * Connects SwipeRefreshLayout to SynClassFragment's loadTextBookInfo; it makes the same call as
 * SynClassClickListener, so pulling the list and clicking that button trigger an identical reload.
 */
package com.galnerex.practive.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Reloads the held fragment's textbook on pull-to-refresh.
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
        fragment.mCoreHandler.loadTextBookInfo();
    }
}

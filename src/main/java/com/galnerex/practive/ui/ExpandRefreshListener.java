/*
 * Adapts SwipeRefreshLayout's refresh callback, which carries no arguments, into a static call
 * that needs the fragment, so the fragment is captured once at creation and reused on each pull.
 */
package com.galnerex.practive.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Sends pull-to-refresh to ExpandFragment.refreshPractice for the held fragment.
 */
final class ExpandRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ExpandFragment fragment;

    private ExpandRefreshListener(ExpandFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ExpandFragment fragment) {
        return new ExpandRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        ExpandFragment.refreshPractice(fragment);
    }
}

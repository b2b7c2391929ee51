/*
 * Lets a SwipeRefreshLayout drive NPracticeFragment's static refresh method; since onRefresh has
 * no parameters, the target fragment is fixed when create is called and used on every pull.
 */
package com.galnerex.practive.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Sends pull-to-refresh to NPracticeFragment.refreshPractice for the held fragment.
 */
final class NPracticeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final NPracticeFragment fragment;

    private NPracticeRefreshListener(NPracticeFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(NPracticeFragment fragment) {
        return new NPracticeRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        NPracticeFragment.refreshPractice(fragment);
    }
}

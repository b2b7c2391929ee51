/*
 * Re-runs the book list query on pull-to-refresh using the versionName, contentName, bookId and
 * type fields read from SynPracticeActivity.
 */
package com.galnerex.practive.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Reloads the held activity's book list on pull-to-refresh.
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
        // Fields are read when the pull happens, so a refresh uses whatever values the activity
        // holds then.
        activity.mCoreHandler.loadBookList(activity.versionName, activity.contentName, activity.bookId, activity.type);
    }
}

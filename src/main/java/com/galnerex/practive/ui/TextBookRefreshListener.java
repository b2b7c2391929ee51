/*
 * Connects SwipeRefreshLayout's argument-less refresh callback to ChooseTextBookActivity's static
 * refreshTextBooks method by capturing the activity once in create and passing it on each pull.
 */
package com.galnerex.practive.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Sends pull-to-refresh to ChooseTextBookActivity.refreshTextBooks for the held activity.
 */
final class TextBookRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ChooseTextBookActivity activity;

    private TextBookRefreshListener(ChooseTextBookActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ChooseTextBookActivity activity) {
        return new TextBookRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        ChooseTextBookActivity.refreshTextBooks(activity);
    }
}

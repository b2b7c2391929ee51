/*
 * Pull handler of the rank scroll view: every pull, from either end, starts a new RefreshTask.
 */
package com.fenvolio.im.frame.page.activities;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull from either end runs the delayed task that ends the refresh.
 */
class RankRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final RankActivity activity;

    RankRefreshListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // activity.new builds the inner RefreshTask bound to this RankActivity instance, and a
        // fresh object is created for each pull.
        activity.new RefreshTask().execute();
    }
}

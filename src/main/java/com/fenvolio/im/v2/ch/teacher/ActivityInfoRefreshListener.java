/*
 * Reacts to the pull gestures on ActivityInfoActivity's reply list: a pull-to-refresh only stops
 * the refresh indicator.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.view.xlist.XListView;

class ActivityInfoRefreshListener implements XListView.OnXListViewListener {
    final ActivityInfoActivity activity;

    ActivityInfoRefreshListener(ActivityInfoActivity activityInfoActivity) {
        this.activity = activityInfoActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.replyList.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // With no replies loaded there is nothing to page past, so the load-more indicator is
        // stopped instead of calling loadData.
        if (this.activity.replyAdapter.getCount() == 0) {
            this.activity.replyList.stopLoadMore();
        } else {
            this.activity.loadData();
        }
    }
}

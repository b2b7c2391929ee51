/*
 * Connects the XListView pull gestures to ActivitiesActivity.loadData.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.view.xlist.XListView;

class ActivitiesRefreshListener implements XListView.OnXListViewListener {

    final ActivitiesActivity activity;

    ActivitiesRefreshListener(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Only refresh clears pageIndex before loading, while load-more keeps the current value.
        activity.pageIndex = 0;
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        activity.loadData();
    }
}

/*
 * Connects the classmates list's pull-to-refresh to a new class list fetch; a load-more request
 * does nothing.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.frame.view.xlist.XListView;

class ListRefreshListener implements XListView.OnXListViewListener {

    final ClassmatesActivity activity;

    ListRefreshListener(ClassmatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.fetchClassList();
    }

    @Override
    public void onLoadMore() {

    }
}

/*
 * Pulling down reloads the whole list through loadGroups(). A load-more request immediately stops
 * its footer animation, because the list is never paged.
 */
package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.frame.view.xlist.XListView;

/**
 * Pulling down loads the group list again; there are no further pages to load.
 */
class GroupListRefreshListener implements XListView.OnXListViewListener {
    final GroupListActivity activity;

    GroupListRefreshListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadGroups();
    }

    @Override
    public void onLoadMore() {
        activity.listView.stopLoadMore();
    }
}

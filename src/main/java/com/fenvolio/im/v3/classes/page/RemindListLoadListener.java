/*
 * Pull listener for RemindListFragment: pulling down only stops the refresh indicator, while
 * load-more calls loadMessages(0).
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.view.xlist.XListView;

/**
 * 提醒列表下拉上提
 */
class RemindListLoadListener implements XListView.OnXListViewListener {
    final RemindListFragment fragment;

    RemindListLoadListener(RemindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Refresh fetches nothing new; stopRefresh only ends the pull state of the list.
        fragment.listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        fragment.loadMessages(0);
    }
}

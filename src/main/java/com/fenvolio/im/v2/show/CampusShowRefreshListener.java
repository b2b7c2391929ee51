/*
 * Forwards the list's pull gestures to the campus show screen; refresh zeroes its page index
 * before reloading replies, while load-more reloads from the current page.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.view.xlist.XListView;

class CampusShowRefreshListener implements XListView.OnXListViewListener {
    final CampusShowActivity activity;   CampusShowRefreshListener(CampusShowActivity activity) { this.activity = activity; }
    @Override public void onRefresh() { activity.pageIndex = 0; activity.loadReplies(); }
    @Override public void onLoadMore() { activity.loadReplies(); }
}

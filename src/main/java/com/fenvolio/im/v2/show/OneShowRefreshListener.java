/*
 * Sends both pull-to-refresh and load-more on the single-show list to the same full reload, so the
 * two gestures act the same.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.view.xlist.XListView;

class OneShowRefreshListener implements XListView.OnXListViewListener {
    final OneShowActivity activity;             OneShowRefreshListener(OneShowActivity activity) { this.activity = activity; }
    @Override public void onRefresh() { activity.loadShowList(); }
    @Override public void onLoadMore() { activity.loadShowList(); }
}

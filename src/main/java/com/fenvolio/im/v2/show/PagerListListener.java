/*
 * Connects the fragment's pull-to-refresh list to loadData. Refresh first sets pageIndex to 0,
 * while load-more keeps the page number LoadRepliesCallback last stored.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.view.xlist.XListView;

class PagerListListener implements XListView.OnXListViewListener {
    final CampusShowPagerFragment fragment;

    PagerListListener(CampusShowPagerFragment campusShowPagerFragment) {
        this.fragment = campusShowPagerFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.pageIndex = 0;
        this.fragment.loadData();
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadData();
    }
}

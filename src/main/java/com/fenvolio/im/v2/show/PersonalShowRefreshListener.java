package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.view.xlist.XListView;

/**
 * Load-more fetches the next page of shows. Pull-to-refresh only ends the list view's refresh
 * state.
 */
class PersonalShowRefreshListener implements XListView.OnXListViewListener {
    final PersonalShowActivity activity;

    PersonalShowRefreshListener(PersonalShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadShowList();
    }

    @Override
    public void onRefresh() {
        this.activity.listView.stopRefresh();
    }
}

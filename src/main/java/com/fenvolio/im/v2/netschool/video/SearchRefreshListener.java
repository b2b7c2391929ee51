package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.frame.view.xlist.XListView;

/**
 * Hooks the result list's pull actions: loading more repeats the last query, and a pull-down
 * refresh just closes its header without fetching anything.
 */
class SearchRefreshListener implements XListView.OnXListViewListener {
    final SearchVideoLessonActivity activity;

    SearchRefreshListener(SearchVideoLessonActivity searchVideoLessonActivity) {
        this.activity = searchVideoLessonActivity;
    }

    @Override
    public void onLoadMore() {
        // The query comes from keyword rather than the text box, so editing the box does not
        // change what the next page is fetched for.
        this.activity.search(this.activity.keyword);
    }

    @Override
    public void onRefresh() {
        this.activity.searchList.stopRefresh();
    }
}

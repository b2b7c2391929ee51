/*
 * Ties the list's pull gestures to ClassShowFragment.initData; the two paths differ only in
 * whether pageIndex is reset first.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.view.xlist.XListView;

/**
 * Pull-down reloads the class shows from the first page; load-more asks for the next page.
 */
class ClassShowRefreshListener implements XListView.OnXListViewListener {
    final ClassShowFragment fragment;

    ClassShowRefreshListener(ClassShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Setting pageIndex to 0 before initData is what starts the reload over. Load-more leaves
        // it at the page number that ClassShowReplyListCallback last stored.
        fragment.pageIndex = 0;
        fragment.initData();
    }

    @Override
    public void onLoadMore() {
        fragment.initData();
    }
}

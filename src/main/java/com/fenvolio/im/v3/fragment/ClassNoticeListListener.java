/*
 * Connects the pull list's gestures to paging. Load-more requests a page with the fragment's
 * current pageNum, while refresh first resets pageNum to 0 so the request starts again from the
 * first page.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.view.xlist.XListView;

class ClassNoticeListListener implements XListView.OnXListViewListener {
    final ClassNoticeFragment fragment;

    ClassNoticeListListener(ClassNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.requestPage();
    }

    @Override
    public void onRefresh() {
        fragment.pageNum = 0;
        fragment.requestPage();
    }
}

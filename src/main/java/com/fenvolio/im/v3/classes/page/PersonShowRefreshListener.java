/*
 * Links the person-show list's pull gestures to PersonShowFragment. Refresh resets pageIndex to 0
 * before calling initData, while load-more calls initData with pageIndex unchanged.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.view.xlist.XListView;

class PersonShowRefreshListener implements XListView.OnXListViewListener {
    final PersonShowFragment fragment;

    PersonShowRefreshListener(PersonShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.initData();
    }

    @Override
    public void onRefresh() {
        PersonShowFragment fragment = this.fragment;
        fragment.pageIndex = 0;
        fragment.initData();
    }
}

/*
 * Pull listener for OneShowFragment: pulling down reloads the data through initData, while
 * load-more is left empty and loads nothing.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.view.xlist.XListView;

class OneShowRefreshListener implements XListView.OnXListViewListener {
    final OneShowFragment fragment;

    OneShowRefreshListener(OneShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.initData();
    }

    @Override
    public void onLoadMore() {

    }
}

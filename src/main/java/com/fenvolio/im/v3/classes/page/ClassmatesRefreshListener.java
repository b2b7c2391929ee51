/*
 * Reloads the class list through the fragment when the list is pulled to refresh. Load-more is
 * left empty, so reaching the end requests nothing.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.view.xlist.XListView;

class ClassmatesRefreshListener implements XListView.OnXListViewListener {

    final ClassmatesFragment fragment;

    ClassmatesRefreshListener(ClassmatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadClassList();
    }

    @Override
    public void onLoadMore() {

    }
}

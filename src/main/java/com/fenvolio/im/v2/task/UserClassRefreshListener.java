/*
 * List listener for UserClassActivity: refresh reloads the class list through requestClassList,
 * and load-more is empty, so it does nothing.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.view.xlist.XListView;

class UserClassRefreshListener implements XListView.OnXListViewListener{
    final UserClassActivity activity;

    UserClassRefreshListener(UserClassActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        activity.requestClassList();
    }
}

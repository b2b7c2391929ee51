/*
 * Connects the member list's pull gestures to ClassGroupInfoActivity. Pull-to-refresh reloads the
 * group's members, while load-more loads nothing and only stops the list's load-more state.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import com.fenvolio.im.frame.view.xlist.XListView;

class ClassGroupInfoRefreshListener implements XListView.OnXListViewListener {
    final ClassGroupInfoActivity activity;

    ClassGroupInfoRefreshListener(ClassGroupInfoActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        activity.loadGroupUsers();
    }

    public void onLoadMore() {
        // Pull-to-load is disabled in onCreate, so this only ends the footer state if it is ever
        // triggered.
        activity.groupList.stopLoadMore();
    }
}

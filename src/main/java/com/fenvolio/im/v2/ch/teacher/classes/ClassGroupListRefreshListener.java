/*
 * Wires the pull gestures of the group XListView. Pulling down reloads the groups through
 * loadGroups, while load-more is ended at once because this list never loads further pages.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

/**
 * 班级分组列表 - 下拉刷新监听
 */
class ClassGroupListRefreshListener implements com.fenvolio.im.frame.view.xlist.XListView.OnXListViewListener {
    final ClassGroupListActivity activity;

    ClassGroupListRefreshListener(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // 不加载更多，直接结束
        activity.groupList.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        activity.loadGroups();
    }
}

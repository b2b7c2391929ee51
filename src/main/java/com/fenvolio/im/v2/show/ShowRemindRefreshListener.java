package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.view.xlist.XListView;

/**
 * ShowRemindRefreshListener - 提醒列表刷新监听器
 * <p/>
 * 实现 XListView.OnXListViewListener 接口。
 * - onRefresh：结束 XListView 的刷新状态（stopRefresh）
 * - onLoadMore：调用 loadRemindList(0)
 */
class ShowRemindRefreshListener implements XListView.OnXListViewListener {
    final ShowRemindList activity;

    ShowRemindRefreshListener(ShowRemindList activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Load-more always requests with argument 0.
        activity.loadRemindList(0);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only ends the refresh state. No data is reloaded here.
        activity.listView.stopRefresh();
    }
}

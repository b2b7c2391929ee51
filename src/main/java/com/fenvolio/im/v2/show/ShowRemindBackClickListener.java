/*
 * Click handler that calls finish on the owning ShowRemindList, closing the remind list; the
 * clicked view is ignored.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

/**
 * ShowRemindBackClickListener - 提醒列表返回按钮点击监听器
 * <p/>
 * 点击返回按钮时关闭 ShowRemindList 页面。
 */
class ShowRemindBackClickListener implements View.OnClickListener {
    final ShowRemindList activity;

    ShowRemindBackClickListener(ShowRemindList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

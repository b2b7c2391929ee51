/*
 * Click handler for the reply option of a reply's popup. It asks the activity to open reply input
 * for the captured ReplyData, then dismisses popupWindow.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * CampusReplyClickListener - 校园秀回复按钮点击监听器
 *
 * 处理流程：
 *   1. 调用 CampusShowActivity.showReplyInput，针对该条回复（ReplyData）打开回复输入
 *   2. 关闭弹窗
 */
class CampusReplyClickListener implements View.OnClickListener {
    final CampusShowActivity activity;
    final ReplyData data;

    CampusReplyClickListener(CampusShowActivity activity, ReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        activity.showReplyInput(data);
        activity.popupWindow.dismiss();
    }
}

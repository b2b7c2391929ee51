/*
 * Click handler that opens the activity's reply dialog for the captured ReplyData and then
 * dismisses popupWindow, in that order.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * 回复按钮点击监听
 */
class OneShowReplyClickListener implements View.OnClickListener {
    final OneShowActivity activity;
    final ReplyData data;

    OneShowReplyClickListener(OneShowActivity activity, ReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        activity.showReplyDialog(data);
        activity.popupWindow.dismiss();
    }
}

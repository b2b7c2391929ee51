/*
 * Click handler on a reply's student name or avatar. It forwards the user id from the captured
 * reply's user info to onUserClick.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * 点击学生名字及头像。
 */
class ReplyUserClickListener implements View.OnClickListener {
    final ReplyInfoActivity activity;
    final ReplyData data;

    ReplyUserClickListener(ReplyInfoActivity activity, ReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        activity.onUserClick(data.getUserInfo().getUserId());
    }
}

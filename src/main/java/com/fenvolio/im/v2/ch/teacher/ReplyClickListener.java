/*
 * Click listener that holds one ReplyData, so the activity's reply button opens the reply panel
 * aimed at that reply.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyClickListener implements View.OnClickListener {
    final ActivityInfoActivity infoActivity;
    final ReplyData replyData;

    ReplyClickListener(ActivityInfoActivity activity, ReplyData data) {
        infoActivity = activity;
        replyData = data;
    }

    @Override
    public void onClick(View v) {
        infoActivity.showReplyDialog(replyData);
    }
}

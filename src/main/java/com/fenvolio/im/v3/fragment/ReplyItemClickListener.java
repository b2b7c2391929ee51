/*
 * Bound to one reply item, it opens NoticeInfoFragment's reply dialog for the ReplyData captured
 * at construction, so each item needs its own instance.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyItemClickListener implements View.OnClickListener {
    final NoticeInfoFragment fragment;
    final ReplyData data;
    ReplyItemClickListener(NoticeInfoFragment noticeFragment, ReplyData replyData) {
        this.fragment = noticeFragment;
        this.data = replyData;
    }

    @Override
    public void onClick(View v) {
        fragment.showReplyDialog(data);
    }
}

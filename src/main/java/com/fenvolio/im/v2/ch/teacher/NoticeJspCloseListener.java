/*
 * Closes NoticeJspActivity when the bound view is clicked.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class NoticeJspCloseListener implements View.OnClickListener {
    final NoticeJspActivity activity;

    NoticeJspCloseListener(NoticeJspActivity noticeJspActivity) {
        this.activity = noticeJspActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

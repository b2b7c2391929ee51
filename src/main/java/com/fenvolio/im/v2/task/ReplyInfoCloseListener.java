/*
 * Click handler that closes ReplyInfoActivity by calling finish on it.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * 点击后关闭页面
 */
class ReplyInfoCloseListener implements View.OnClickListener {
    final ReplyInfoActivity activity;

    ReplyInfoCloseListener(ReplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Runnable that hides the reply screen's save button by setting it GONE when it runs.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * 隐藏按钮
 */
class ReplyInfoHideRunnable implements Runnable {
    final ReplyInfoActivity activity;

    ReplyInfoHideRunnable(ReplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveButton.setVisibility(View.GONE);
    }
}

/*
 * A Runnable that scrolls the ReplyInfoActivity reply list back to its first row when it runs.
 */
package com.fenvolio.im.v2.task;

class ReplyInfoScrollTopRunnable implements Runnable {
    final ReplyInfoActivity activity;

    ReplyInfoScrollTopRunnable(ReplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.replyList.setSelection(0);
    }
}

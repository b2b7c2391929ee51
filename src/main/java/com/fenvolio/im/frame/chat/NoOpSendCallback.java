/*
 * Time callback that ignores the time it receives; onTimeReceived does not use the activity it
 * holds.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.request.TimeFetchTask;

/**
 * 不做任何操作的时间回调
 *
 */
class NoOpSendCallback implements TimeFetchTask.TimeCallback {

    final SuperChatActivity chatActivity;

    NoOpSendCallback(SuperChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onTimeReceived(long time) {
    }
}

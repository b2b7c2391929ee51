/*
 * A time callback for SuperChatFragment whose onTimeReceived body is empty, so the timestamp it
 * receives has no effect.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.request.TimeFetchTask;

class ChatProgressListener implements TimeFetchTask.TimeCallback {
    final SuperChatFragment fragment;
    ChatProgressListener(SuperChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onTimeReceived(long timestamp) {

    }
}

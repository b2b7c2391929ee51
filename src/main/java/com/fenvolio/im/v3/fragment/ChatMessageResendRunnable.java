/*
 * Holds one ImMessage, fixed at construction, so that SuperChatFragment.sendMessage can be run for
 * it later as a Runnable.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class ChatMessageResendRunnable implements Runnable {
    final SuperChatFragment fragment;
    final ImMessage message;
    ChatMessageResendRunnable(SuperChatFragment chatFragment, ImMessage messageRef) {
        this.fragment = chatFragment;
        this.message = messageRef;
    }

    @Override
    public void run() {
        fragment.sendMessage(message);
    }
}

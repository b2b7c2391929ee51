/*
 * Runnable form of a resend; it calls sendExistingMessage directly, without the state-2 check made
 * by the resend button.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * 重发消息的Runnable
 *
 */
class ResendMessageRunnable implements Runnable {
    final SuperChatActivity chatActivity;
    final ImMessage message;

    ResendMessageRunnable(SuperChatActivity activity, ImMessage message) {
        this.chatActivity = activity;
        this.message = message;
    }

    @Override
    public void run() {

        chatActivity.sendExistingMessage(message);
    }
}

/*
 * Resend entry of the item popup: it closes the popup, refuses with a toast while the message is
 * in state 2, and otherwise passes the same message object to sendExistingMessage.
 */
package com.fenvolio.im.frame.chat;

import android.view.View;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * 重发按钮监听器
 *
 */
class ResendClickListener implements View.OnClickListener {
    final SuperChatActivity chatActivity;
    final ImMessage message;

    ResendClickListener(SuperChatActivity activity, ImMessage message) {
        this.chatActivity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        chatActivity.popupWindow.dismiss();
        // Only state 2 is blocked; every other state goes on to be resent.
        if (message.state == 2) {
            ToastUtils2.showShortToast(chatActivity.getSelf(), "消息正在发生中..");
            return;
        }


        chatActivity.sendExistingMessage(message);
    }
}

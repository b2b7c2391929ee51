/*
 * Popup action that resends a chat message. It closes the popup, then, if the message's state is
 * 2, only shows a toast; otherwise it passes the message to the fragment's sendMessage.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class ResendMessageClickListener implements View.OnClickListener {
    final SuperChatFragment fragment;
    final ImMessage m;

    ResendMessageClickListener(SuperChatFragment fragment, ImMessage m) {
        this.fragment = fragment;
        this.m = m;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();

        if (m.state == 2) {
            ToastUtils2.showShortToast(fragment.getActivity(), "消息正在发生中..");
        } else {
            fragment.sendMessage(m);
        }
    }
}

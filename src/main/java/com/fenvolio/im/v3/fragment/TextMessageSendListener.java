/*
 * After a timestamp is fetched, builds a text message body from the message's pack id, that
 * timestamp and its content. It passes the body, with the same timestamp, to
 * SuperChatFragment.updateSentMessage, as the image and voice variants do.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class TextMessageSendListener implements TimeFetchTask.TimeCallback {
    final SuperChatFragment fragment;
    final ImMessage message;
    TextMessageSendListener(SuperChatFragment chatFragment, ImMessage messageRef) {
        this.fragment = chatFragment;
        this.message = messageRef;
    }

    @Override
    public void onTimeReceived(long timestamp) {
        String bodyJson = BodyBean.getBodyJson(message.packId, timestamp, message.content);
        fragment.updateSentMessage(message, bodyJson, timestamp);
    }
}

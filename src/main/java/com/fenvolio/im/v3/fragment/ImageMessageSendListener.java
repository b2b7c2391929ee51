/*
 * Once a timestamp has been fetched, builds an image message body from the message's pack id, that
 * timestamp, its small and large image URLs, and its height and width. It then passes the body,
 * with the same timestamp, to SuperChatFragment.updateSentMessage.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class ImageMessageSendListener implements TimeFetchTask.TimeCallback {
    final SuperChatFragment fragment;
    final ImMessage message;
    ImageMessageSendListener(SuperChatFragment chatFragment, ImMessage messageRef) {
        this.fragment = chatFragment;
        this.message = messageRef;
    }

    @Override
    public void onTimeReceived(long timestamp) {
        String bodyJson = BodyBean.getBodyJson(message.packId, timestamp, message.smallurl, message.bigurl, message.height, message.width);
        fragment.updateSentMessage(message, bodyJson, timestamp);
    }
}

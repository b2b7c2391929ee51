/*
 * After a timestamp is fetched, builds a voice message body from the message's pack id, that
 * timestamp, its voice time and its voice URL. It then passes the body, with the same timestamp,
 * to SuperChatFragment.updateSentMessage.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class VoiceMessageSendListener implements TimeFetchTask.TimeCallback {
    final SuperChatFragment fragment;
    final ImMessage message;
    VoiceMessageSendListener(SuperChatFragment chatFragment, ImMessage messageRef) {
        this.fragment = chatFragment;
        this.message = messageRef;
    }

    @Override
    public void onTimeReceived(long timestamp) {
        String bodyJson = BodyBean.getBodyJson(message.packId, timestamp, message.voicetime, message.voiceurl);
        fragment.updateSentMessage(message, bodyJson, timestamp);
    }
}

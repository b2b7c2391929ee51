/*
 * Waits for a timestamp, builds the message body JSON from the message's packId, that time and the
 * text, then passes the JSON and time to the fragment to update the sent message.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class SuperChatSendCallback implements TimeFetchTask.TimeCallback {
    final SuperChatFragment fragment;
    final ImMessage message;
    final String text;
    SuperChatSendCallback(SuperChatFragment fragment, ImMessage message, String text){
        this.fragment = fragment;
        this.message = message;
        this.text = text;
    }
    @Override
    public void onTimeReceived(long time) {
        String json = BodyBean.getBodyJson(message.packId,time, text);//发送时间
        fragment.updateSentMessage(message,json,time);
    }
}

/*
 * Once a time arrives, builds a body JSON from the message's packId, that time and a separately
 * supplied text, and passes it with the time to scheduleMessageUpdate. Unlike in TextSendCallback,
 * the text need not be message.content.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * 发送无附属数据信息的时间回调
 *
 */
class PlainBodySendCallback implements TimeFetchTask.TimeCallback {

    final ImMessage message;
    final String text;

    final SuperChatActivity chatActivity;

    PlainBodySendCallback(SuperChatActivity activity, ImMessage message, String text) {
        this.chatActivity = activity;
        this.message = message;
        this.text = text;
    }

    @Override
    public void onTimeReceived(long time) {
        this.chatActivity.scheduleMessageUpdate(message, BodyBean.getBodyJson(this.message.packId, time, this.text),time);
    }
}

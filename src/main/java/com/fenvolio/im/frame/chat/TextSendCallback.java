/*
 * Once a time arrives, builds the body JSON from the message's packId, that time and
 * message.content, and passes it with the time to scheduleMessageUpdate.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * 发送文本消息的回调
 *
 */
class TextSendCallback implements TimeFetchTask.TimeCallback {
    final ImMessage message;
    final SuperChatActivity chatActivity;

    TextSendCallback(SuperChatActivity activity, ImMessage message) {
        this.chatActivity = activity;
        this.message = message;
    }

    @Override
    public void onTimeReceived(long time) {
        this.chatActivity.scheduleMessageUpdate(message, BodyBean.getBodyJson(this.message.packId, time, this.message.content),time);
    }
}

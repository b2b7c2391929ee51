/*
 * Sends voice without an upload step: on receiving the time, it builds the body from packId, the
 * time, voicetime and voiceurl, and passes it to scheduleMessageUpdate.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * 语音消息上传后的回调
 *
 */
class VoiceMessageSendCallback implements TimeFetchTask.TimeCallback {
    final ImMessage message;
    final SuperChatActivity chatActivity;

    VoiceMessageSendCallback(SuperChatActivity activity, ImMessage message) {
        this.chatActivity = activity;
        this.message = message;
    }

    @Override
    public void onTimeReceived(long time) {
        this.chatActivity.scheduleMessageUpdate(this.message,
                BodyBean.getBodyJson(this.message.packId, time, this.message.voicetime, this.message.voiceurl),time);
    }
}

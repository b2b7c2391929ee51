/*
 * First step of sending a voice message: when the time arrives, it uploads the recorded file.
 * VoiceUploadResultCallback receives the reply along with that time, and reads the message and
 * position back from this object.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * 语音文件发送回调
 *
 */
class VoiceFileSendCallback implements TimeFetchTask.TimeCallback {

    final String filePath;
    final ImMessage message;
    final int position;

    final SuperChatActivity chatActivity;

    VoiceFileSendCallback(SuperChatActivity activity, String filePath, ImMessage message, int position) {
        this.chatActivity = activity;
        this.filePath = filePath;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onTimeReceived(long time) {
        HttpRequests.uploadFile(this.chatActivity.getApplicationContext(), filePath, new VoiceUploadResultCallback(this, time));
    }
}

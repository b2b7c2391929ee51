/*
 * Finishes an image message once TimeFetchTask delivers a send time. It reaches the chat fragment
 * through the upload listener's owning SendThread and updates the sent message with a body JSON
 * built from the pack id, that time, the small and big URLs, and the height and width.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class ImageSendCallback implements TimeFetchTask.TimeCallback {
    final ImageUploadListener task;

    ImageSendCallback(ImageUploadListener task) {
        this.task = task;
    }

    @Override
    public void onTimeReceived(long sendTime) {
        ImageUploadListener task = this.task;
        SuperChatFragment fragment = task.owner.fragment;
        ImMessage message = task.message;
        fragment.updateSentMessage(
                message,
                BodyBean.getBodyJson(message.packId, sendTime, message.smallurl, message.bigurl, message.height, message.width),
                sendTime);
    }
}

/*
 * Sends an image message once the server time arrives. It builds the body JSON from the message's
 * pack id, the given time, both URLs and the size, then passes it to sendMsgToServer with the same
 * time.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class ImageSendCallback implements TimeFetchTask.TimeCallback {
    final SuperChatActivity activity;
    final ImMessage message;
    ImageSendCallback(SuperChatActivity activity, ImMessage message) {
        this.activity = activity;
        this.message=message;
    }

    @Override
    public void onTimeReceived(long servertime) {
        activity.sendMsgToServer(message,BodyBean.getBodyJson(message.packId, servertime, message.smallurl, message.bigurl, message.height, message.width),servertime);
    }
}

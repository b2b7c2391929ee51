/*
 * Time callback that ImageUploadCallback creates after a successful upload. Once the server time
 * is known, it builds the image body and sends the message through the upload callback's activity.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class ImageSendTimeListener implements TimeFetchTask.TimeCallback {

    final ImageUploadCallback wrapper;

    ImageSendTimeListener(ImageUploadCallback callback) {
        this.wrapper = callback;
    }

    @Override
    public void onTimeReceived(long servertime) {
        wrapper.holder.activity.sendMsgToServer(wrapper.message, BodyBean.getBodyJson(wrapper.message.packId, servertime, wrapper.message.smallurl, wrapper.message.bigurl,
                wrapper.message.height, wrapper.message.width),servertime);
    }
}

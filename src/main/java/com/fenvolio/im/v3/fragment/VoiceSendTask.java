/*
 * Once the server time arrives, uploads a recorded voice file and gives the time to the upload
 * callback as the message's local id.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class VoiceSendTask implements TimeFetchTask.TimeCallback {

    /**
     * index is carried through unchanged to the body JSON built by VoiceUploadCallback.
     */
    VoiceSendTask(SuperChatFragment fragment, String url, ImMessage message, int index) {
        this.fragment = fragment;
        this.url = url;
        this.message = message;
        this.index = index;
    }

    final SuperChatFragment fragment;

    final String url;

    final ImMessage message;

    final int index;

    @Override
    public void onTimeReceived(long mills) {
        // The upload starts only from this callback, so it waits for the time fetch to finish.
        HttpRequests.uploadFile(fragment.getContext(), url,
                new VoiceUploadCallback(this, mills));
    }
}

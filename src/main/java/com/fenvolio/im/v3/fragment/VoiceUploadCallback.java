/*
 * Handles the voice file upload reply. If the upload worked, it stores the returned URL on the
 * pending message, builds the message body JSON and asks the chat fragment to update the sent
 * message. Otherwise it shows an error toast.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.UploadVoiceResultBean;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class VoiceUploadCallback extends RequestCallback {
    VoiceUploadCallback(VoiceSendTask parent, long localId) {
        this.parent = parent;
        this.localId = localId;
    }

    final VoiceSendTask parent;
    /**
     * This is the server time received by VoiceSendTask. It is used both in the body JSON and to
     * identify the message to update.
     */
    final long localId;

    @Override
    public void onProgress(long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(String response) {
        // bean stays null when parsing throws, which routes to the generic voice-error toast
        // below.
        UploadVoiceResultBean bean = null;
        try {
            bean = new Gson().fromJson(response, UploadVoiceResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success needs code 1 and a first result URL. A code of 1 with no URL also falls to the
        // generic error.
        if (bean != null && bean.code == 1 && bean.getFirstOne() != null) {
            String resultUrl = bean.getFirstOne();
            ImMessage imMessage = parent.message;
            // voiceurl is set on the shared message object before the fragment update, so later
            // readers of that message see the uploaded URL.
            imMessage.voiceurl= resultUrl;
            // The body combines the message's packId, the local id, the voice index and the
            // uploaded URL.
            String content = BodyBean.getBodyJson(imMessage.packId, localId, parent.index, resultUrl);
            parent.fragment.updateSentMessage(imMessage, content, localId);
        } else if (bean != null && bean.code != 1) {
            // A non-1 code shows the server's own message.
            ToastUtils2.showShortToast(parent.fragment.getContext(), bean.msg);
        } else {
            ToastUtils2.showShortToastResource(parent.fragment.getContext(), R.string.chat_send_voice_error);
        }

    }

    @Override
    public void onFailure(HttpException requestError, String msg) {
        // Transport failures always show the generic voice-send error, not the library's message.
        ToastUtils2.showShortToastResource(parent.fragment.getContext(), R.string.chat_send_voice_error);
    }
}

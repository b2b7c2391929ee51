/*
 * Finishes a voice send after VoiceFileSendCallback's upload. A good reply stores the returned URL
 * on the message and schedules the update; any other outcome only shows a toast and leaves the
 * message unscheduled.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.UploadVoiceResultBean;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.google.gson.Gson;

/**
 * 上传语音文件的请求结果回调
 *
 */
class VoiceUploadResultCallback extends RequestCallback {
    final VoiceFileSendCallback voiceCallback;
    final long time;

    VoiceUploadResultCallback(VoiceFileSendCallback callback, long time) {
        this.voiceCallback = callback;
        this.time = time;
    }

    @Override
    public void onSuccess(String s) {
        UploadVoiceResultBean bean;
        try {
            bean = new Gson().fromJson(s, UploadVoiceResultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            bean = null;
        }

        // Three outcomes: code 1 with a first URL schedules the send; a parsed reply with any
        // other code shows its msg; anything else, such as unparsable JSON or code 1 with no URL,
        // shows chat_send_voice_error.
        if (bean != null && bean.code == 1 && bean.getFirstOne() != null) {
            String url = bean.getFirstOne();
            this.voiceCallback.message.voiceurl = url;
            // The body carries the voice callback's position and the time received before the
            // upload, not a new time.
            this.voiceCallback.chatActivity.scheduleMessageUpdate(this.voiceCallback.message,
                    BodyBean.getBodyJson(this.voiceCallback.message.packId, time, this.voiceCallback.position, url),time);
        } else if (bean != null && bean.code != 1) {
            ToastUtils2.showShortToast(voiceCallback.chatActivity, bean.msg);
        } else {
            ToastUtils2.showShortToastResource(voiceCallback.chatActivity, R.string.chat_send_voice_error);
        }
    }

    /**
     * Network failures show the send-voice error; the message is not scheduled.
     */
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String s) {
        ToastUtils2.showShortToastResource(voiceCallback.chatActivity, R.string.chat_send_voice_error);
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {

    }
}

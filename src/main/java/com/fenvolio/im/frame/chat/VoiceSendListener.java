/*
 * Forwards a finished recording's file path and length to sendVoiceMessage. Any exception it
 * throws is caught and shown as a voice-send error toast instead of propagating.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.VoiceRecorder;

class VoiceSendListener implements VoiceRecorder.OnRecordFinishedListener {
    final SuperChatActivity activity;

    VoiceSendListener(SuperChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinished(String voicePath, int voiceLength) {
        try {
            activity.sendVoiceMessage(voicePath, voiceLength);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity, R.string.chat_send_voice_error);
        }
    }
}

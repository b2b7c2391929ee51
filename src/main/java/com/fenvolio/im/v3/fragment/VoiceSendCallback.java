/*
 * Sends a finished recording through SuperChatFragment.sendVoiceMessage with its file path and
 * duration. Any exception thrown while sending is caught here, printed and reported with a
 * send-voice error toast, so it does not propagate back into the recorder.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.VoiceRecorder;

class VoiceSendCallback implements VoiceRecorder.OnRecordFinishedListener {
    final SuperChatFragment fragment;
    VoiceSendCallback(SuperChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onRecordFinished(String filePath, int duration) {
        try {
            fragment.sendVoiceMessage(filePath, duration);
        } catch (Exception error) {
            error.printStackTrace();
            ToastUtils2.showShortToastResource(fragment.getContext(), R.string.chat_send_voice_error);
        }
    }
}

/*
 * Playback progress listener for the voice answer. Once less than 1000 ms of audio remain, it
 * stops the voice animation and resets the icon to the play drawable.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.utils.ProgressListener;

class VoiceProgressListener implements ProgressListener {
    final EditAnswerFragment fragment;

    VoiceProgressListener(EditAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int position, int duration, int progress) {
        // 剩余不足一秒时停止播放动画
        if (duration - position < 1000) {
            fragment.voiceAnimation.stop();
            fragment.voiceAnswerIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
        }
    }
}

/*
 * Resets the row's voice icon as playback nears its end, for clips started after a download by
 * ReplyVoiceDownloadCallback.
 */
package com.fenvolio.im.v3.adapter;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.utils.ProgressListener;

// 语音播放进度监听器，剩余不足 1 秒时停止动画
class VoicePlayProgressListener implements ProgressListener {
    final ReplyVoiceDownloadCallback owner;

    VoicePlayProgressListener(ReplyVoiceDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int position, int duration, int total) {
        // With position 9500 and duration 10000 the gap is 500, under 1000, so the animation stops
        // and the still icon returns.
        if (duration - position < 1000) {
            owner.holder.adapter.animation.stop();
            owner.holder.voiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
        }
    }
}

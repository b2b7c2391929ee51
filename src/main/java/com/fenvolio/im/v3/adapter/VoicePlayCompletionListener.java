/*
 * Resets the row's voice icon as playback nears its end, for clips started from the cache by
 * VoicePlayClickListener.
 */
package com.fenvolio.im.v3.adapter;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.utils.ProgressListener;

// 语音播放进度监听器，剩余不足 1 秒时停止动画
class VoicePlayCompletionListener implements ProgressListener {
    final VoicePlayClickListener owner;

    VoicePlayCompletionListener(VoicePlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int position, int duration, int total) {
        // With position 4200 and duration 5000 the gap is 800, under 1000, so the animation stops
        // and the still icon returns.
        if (duration - position < 1000) {
            owner.holder.adapter.animation.stop();
            owner.holder.voiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
        }
    }
}

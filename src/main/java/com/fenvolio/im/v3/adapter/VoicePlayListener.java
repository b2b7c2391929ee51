/*
 * Progress callback for playback started by ReplyVoiceClickListener. Near the end of the track it
 * stops the adapter's shared animation and puts the static icon back.
 */
package com.fenvolio.im.v3.adapter;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.utils.ProgressListener;

class VoicePlayListener implements ProgressListener {
    final ReplyVoiceClickListener owner;

    VoicePlayListener(ReplyVoiceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int currPos, int duration, int fduration) {
        // Example: with duration 5000, position 4200 leaves 800, which is below 1000, so the
        // animation stops; position 3900 leaves 1100 and the animation keeps running.
        if (duration - currPos < 1000) {
            owner.holder.adapter.voiceAnimation.stop();
            owner.holder.voiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
        }
    }
}

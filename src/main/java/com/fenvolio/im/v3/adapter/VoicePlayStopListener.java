/*
 * Progress callback for playback started after a download by VoiceDownloadCallback. Near the end
 * of the track it stops the adapter's shared animation and puts the static icon back.
 */
package com.fenvolio.im.v3.adapter;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.utils.ProgressListener;

class VoicePlayStopListener implements ProgressListener {
    final VoiceDownloadCallback owner;

    VoicePlayStopListener(VoiceDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int currPos, int duration, int fduration) {
        // Example: with duration 3000, position 2500 leaves 500, which is below 1000, so the icon
        // resets; position 1500 leaves 1500 and nothing changes.
        if (duration - currPos < 1000) {
            owner.holder.adapter.voiceAnimation.stop();
            owner.holder.voiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
        }
    }
}

/*
 * Once fewer than 1000 units of the track remain, stops the fragment's voice animation and
 * restores the answer icon resource.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.utils.ProgressListener;

class PlaybackProgressListener implements ProgressListener {
    private final EditBaseFragment fragment;

    PlaybackProgressListener(EditBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int max, int position, int buff) {
        // E.g. max 5000 and position 4200 leave 800, which triggers the reset.
        if (max - position < 1000) {
            fragment.voiceAnimation.stop();
            fragment.answerVoiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
        }
    }
}

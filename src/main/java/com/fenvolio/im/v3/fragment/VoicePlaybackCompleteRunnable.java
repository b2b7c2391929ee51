/*
 * Resets NormalTaskVoiceFragment's player views when playback completes.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.v3.utils.VoicePlayHelper;

class VoicePlaybackCompleteRunnable implements Runnable {
    final NormalTaskVoiceFragment fragment;

    VoicePlaybackCompleteRunnable(NormalTaskVoiceFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public void run() {
        // The bar is set to the full duration before the player rewinds to 0, so it still shows
        // the clip as fully played, and the played-time label shows the total duration too.
        fragment.sb.setProgress(fragment.voiceUtil.getDuration());
        fragment.voiceUtil.seekTo(0);
        fragment.tvHasPlayed.setText(VoicePlayHelper.formatTime(fragment.voiceUtil.getDuration()));
        // The listener is optional; without one, only the views change.
        if (fragment.listener != null) {
            fragment.listener.onPlaybackPaused();
        }
    }
}

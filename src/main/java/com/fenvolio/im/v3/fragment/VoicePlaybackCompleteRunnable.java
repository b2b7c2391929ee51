package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.v3.utils.VoicePlayHelper;

/**
 * Runs when voice playback ends: fills the bar, rewinds to the start, shows the full length and
 * notifies the callback.
 */
class VoicePlaybackCompleteRunnable implements Runnable {
    final NormalTaskVoiceFragment fragment;

    VoicePlaybackCompleteRunnable(NormalTaskVoiceFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public void run() {
        fragment.progressBar.setProgress(fragment.voicePlayer.getDuration());
        // The player is rewound to 0 so the next play starts from the beginning, while the bar
        // stays full.
        fragment.voicePlayer.seekTo(0);
        fragment.durationText.setText(VoicePlayHelper.formatTime(fragment.voicePlayer.getDuration()));
        if (fragment.callback != null) {
            fragment.callback.onComplete();
        }
    }
}

/*
 * Progress listener that tells the fragment's handler about completion with message PLAY_COMPLETE.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import com.fenvolio.im.v3.utils.ProgressListener;

/**
 * Tells the fragment's handler once the answer's voice has played to its end.
 */
class PlayCompleteListener implements ProgressListener {
    final VoiceFragment fragment;

    PlayCompleteListener(VoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int current, int duration, int progress) {
        // duration > 0 keeps a report with an unknown zero duration from counting as done; the
        // message may repeat, and VoiceHandler acts only while the animation runs.
        if (duration > 0 && current >= duration) {
            fragment.handler.sendEmptyMessage(VoiceHandler.PLAY_COMPLETE);
        }
    }
}

/*
 * Handles the completion messages sent by PlayCompleteListener.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.R;

/**
 * Ends the playing animation of the voice answer once it has played to its end.
 */
class VoiceHandler extends Handler {
    /**
     * Shared with PlayCompleteListener as the message code.
     */
    static final int PLAY_COMPLETE = 1;

    final VoiceFragment fragment;

    VoiceHandler(VoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The null and isRunning checks make repeated or late messages harmless.
        if (msg.what == PLAY_COMPLETE && fragment.animation != null && fragment.animation.isRunning()) {
            fragment.animation.stop();
            // Puts the animation list drawable back on the icon.
            fragment.voiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
        }
    }
}

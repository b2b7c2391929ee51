/*
 * Drives SuperChatFragment's voice recorder from touches on a view: a press starts the recording
 * animation, a release stops recording with false, and a cancel stops it with true.
 */
package com.fenvolio.im.v3.fragment;

import android.view.MotionEvent;
import android.view.View;

class ChatVoiceTouchListener implements View.OnTouchListener {
    final SuperChatFragment fragment;

    ChatVoiceTouchListener(SuperChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This runs for every event, moves included, so any voice message playing in the list
        // stops as soon as the view is touched.
        fragment.messageAdapter.stopPlaying();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.voiceRecorder.postStartAnimation();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.voiceRecorder.stopRecording(false);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            fragment.voiceRecorder.stopRecording(true);
        }
        // Returning false lets the view also handle the event itself.
        return false;
    }
}

/*
 * Drives press-and-hold voice recording. Every touch event first stops any audio the adapter is
 * playing. Down starts the recorder's animation, up stops recording with false, and cancel stops
 * it with true.
 */
package com.fenvolio.im.frame.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatSendTouchListener implements View.OnTouchListener {
    final SuperChatActivity activity;

    ChatSendTouchListener(SuperChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.chatAdapter.stopPlaying();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.voiceRecorder.postStartAnimation();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.voiceRecorder.stopRecording(false);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.voiceRecorder.stopRecording(true);
        }
        // Returning false lets the button's own touch handling continue.
        return false;
    }
}

/*
 * Drives press-to-record on the create-task screen. Every touch event clears the voice time text,
 * hides the keyboard and stops any playing voice. After that, a press starts the recorder
 * animation, a release stops recording with false, and a cancel stops it with true.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolio.im.frame.audio.VoicePlayer;

class InputTouchListener implements View.OnTouchListener {

    final CreateTaskNormalActivity activity;


    InputTouchListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        activity.voiceTimeText.setText("");
        activity.hideKeyboard();
        VoicePlayer.getInstance().stop();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.voiceRecorder.postStartAnimation();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.voiceRecorder.stopRecording(false);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.voiceRecorder.stopRecording(true);
        }
        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs.
        return false;
    }
}

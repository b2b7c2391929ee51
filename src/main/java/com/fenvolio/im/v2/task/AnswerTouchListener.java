/*
 * Press-to-record handler. Every touch event clears the voice time text, hides the keyboard and
 * stops playback. Then ACTION_DOWN starts the recorder animation, ACTION_UP stops recording with
 * false and ACTION_CANCEL stops it with true.
 */
package com.fenvolio.im.v2.task;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolio.im.frame.audio.VoicePlayer;

class AnswerTouchListener implements View.OnTouchListener{

    final SuperTaskAnswerHelp help;

    AnswerTouchListener(SuperTaskAnswerHelp help){
        this.help = help;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        help.voiceTimeText.setText("");

        help.hideSoftInput();

        VoicePlayer.getInstance().stop();
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            help.voiceRecorder.postStartAnimation();
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            help.voiceRecorder.stopRecording(false);
        } else if(event.getAction() == MotionEvent.ACTION_CANCEL){
            help.voiceRecorder.stopRecording(true);
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}

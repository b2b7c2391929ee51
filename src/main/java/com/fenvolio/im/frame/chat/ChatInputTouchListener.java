/*
 * Touch handler for the message input: on finger release, if text is already present, it shows the
 * send button in place of the voice button.
 */
package com.fenvolio.im.frame.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatInputTouchListener implements View.OnTouchListener {
    final SuperChatActivity activity;

    ChatInputTouchListener(SuperChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (activity.msgEdit.getText().length() > 0) {
                activity.sendButton.setVisibility(View.VISIBLE);
                activity.voiceButton.setVisibility(View.GONE);
            }
        }
        // Returning false lets the edit field still process the touch as usual.
        return false;
    }
}

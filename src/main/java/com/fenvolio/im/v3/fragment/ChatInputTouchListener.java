/*
 * When a finger is lifted on the chat input and it already holds text, shows the send button in
 * place of the voice switch.
 */
package com.fenvolio.im.v3.fragment;

import android.view.MotionEvent;
import android.view.View;

class ChatInputTouchListener implements View.OnTouchListener {
    final SuperChatFragment fragment;
    ChatInputTouchListener(SuperChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && fragment.inputEdit.getText().length() > 0) {
            fragment.sendButton.setVisibility(View.VISIBLE);
            fragment.voiceSwitchButton.setVisibility(View.GONE);
        }
        // Returning false leaves the event to the input field, which still handles the touch
        // itself.
        return false;
    }
}

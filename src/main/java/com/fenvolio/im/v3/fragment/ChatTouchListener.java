/*
 * Hides the chat fragment's input keyboard when a finger lifts off the watched view.
 */
package com.fenvolio.im.v3.fragment;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    final SuperChatFragment fragment;

    ChatTouchListener(SuperChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.hideInputKeyboard();
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls or clicks
        // normally.
        return false;
    }
}

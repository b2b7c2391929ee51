/*
 * Turns the keyboard's send action into a click on the send button when the input holds text, so
 * both go through the same send path.
 */
package com.fenvolio.im.frame.chat;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChatEditorActionListener implements TextView.OnEditorActionListener {
    final SuperChatActivity activity;

    ChatEditorActionListener(SuperChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String content = activity.msgEdit.getText().toString();
        if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(content)) {
            activity.sendButton.performClick();
            return true;
        }
        // Empty input or other actions return false, leaving the event to default handling.
        return false;
    }
}

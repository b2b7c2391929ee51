/*
 * Lets the keyboard's send action send a chat message by clicking SuperChatFragment's send button,
 * so both ways of sending share the button's logic.
 */
package com.fenvolio.im.v3.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChatEditorActionListener implements TextView.OnEditorActionListener {
    final SuperChatFragment fragment;
    ChatEditorActionListener(SuperChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String content = fragment.inputEdit.getText().toString();
        // Only the send action with non-empty text is consumed with true; any other action, or
        // empty input, returns false and the editor keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(content)) {
            fragment.sendButton.performClick();
            return true;
        }
        return false;
    }
}

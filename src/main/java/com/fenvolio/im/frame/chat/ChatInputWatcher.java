/*
 * Keeps one of the send and voice buttons visible as the input changes: voice when the text is
 * empty, send otherwise.
 */
package com.fenvolio.im.frame.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatInputWatcher implements TextWatcher{
    final SuperChatActivity activity;
    ChatInputWatcher(SuperChatActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Checks the length of the whole current text, not the changed span. Deleting the last
        // character therefore brings the voice button back.
        if (charSequence.length() == 0){
            activity.sendButton.setVisibility(View.GONE);
            activity.voiceButton.setVisibility(View.VISIBLE);
        }else{
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.voiceButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {    }
}

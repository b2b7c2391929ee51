package com.fenvolio.im.v3.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the send button while there is text and the voice switch when the box is empty; exactly
 * one is visible.
 */
class SendButtonTextWatcher implements TextWatcher {
    final SuperChatFragment fragment;
    SendButtonTextWatcher(SuperChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            // The literals are View.GONE (8) and View.VISIBLE (0).
            fragment.sendButton.setVisibility(8);
            fragment.voiceSwitchButton.setVisibility(0);
        } else {
            fragment.sendButton.setVisibility(0);
            fragment.voiceSwitchButton.setVisibility(8);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

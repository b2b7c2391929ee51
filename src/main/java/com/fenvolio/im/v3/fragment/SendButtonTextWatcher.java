/*
 * Keeps exactly one of SuperChatFragment's send button and voice switch visible, depending on
 * whether the input holds any text.
 */
package com.fenvolio.im.v3.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
        // This is checked on every change: deleting the last character hides send and brings back
        // the voice switch, while typing or pasting a first character swaps them back.
        if (s.length() == 0) {
            fragment.sendButton.setVisibility(View.GONE);
            fragment.voiceSwitchButton.setVisibility(View.VISIBLE);
        } else {
            fragment.sendButton.setVisibility(View.VISIBLE);
            fragment.voiceSwitchButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

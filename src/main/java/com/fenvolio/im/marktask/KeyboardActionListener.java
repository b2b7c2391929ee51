/*
 * Forwards key presses from a KeyboardView to SoftKeyboardHelper. Only onKey acts; the press,
 * release, text and swipe callbacks are empty.
 */
package com.fenvolio.im.marktask;

import android.inputmethodservice.KeyboardView;

/**
 * Hands each key of the in-app keyboard to the helper's EditText.
 */
class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

    final SoftKeyboardHelper helper;

    KeyboardActionListener(SoftKeyboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // helper.editText is read on each key, so keys go to whichever field the helper holds at
        // that moment.
        helper.handleKey(primaryCode, helper.editText);
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}

/*
 * Connects KeyboardHeightWatcher to FillBlankFragment by working on the fragment's answerEdit and
 * scrollView directly, so both fields must be set before the watcher reports any change.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.utils.KeyboardHeightWatcher;

class FillBlankKeyboardListener implements KeyboardHeightWatcher.OnKeyboardChangeListener {
    final FillBlankFragment fragment;

    FillBlankKeyboardListener(FillBlankFragment ownerFragment) {
        this.fragment = ownerFragment;
    }

    /**
     * Drops focus from the answer field when the keyboard closes, so it does not stay focused with
     * no keyboard.
     */
    @Override
    public void onKeyboardHidden(int height) {
        if (fragment.answerEdit.hasFocus()) {
            fragment.answerEdit.clearFocus();
        }
    }

    /**
     * Both callbacks ignore the height they are given.
     */
    @Override
    public void onKeyboardShown(int height) {
        // Scrolls to the top when the keyboard opens.
        fragment.scrollView.scrollTo(0, 0);
    }
}

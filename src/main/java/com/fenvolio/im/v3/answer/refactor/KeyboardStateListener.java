/*
 * Drops focus from a blank's answer field after the soft keyboard hides, by posting a
 * ClearFocusTask to run 120 ms later.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.Handler;

import com.fenvolio.im.v3.utils.KeyboardHeightWatcher;

class KeyboardStateListener implements KeyboardHeightWatcher.OnKeyboardChangeListener {
    final FillBlankAdapter adapter;
    final FillBlankAdapter.FillBlankViewHolder holder;
    KeyboardStateListener(FillBlankAdapter adapter, FillBlankAdapter.FillBlankViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {}

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new ClearFocusTask(this), 120L);
    }
}

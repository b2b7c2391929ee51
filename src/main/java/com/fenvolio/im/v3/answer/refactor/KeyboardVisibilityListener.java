/*
 * Keeps the fragment's loadingFlag in step with the soft keyboard, true while it is shown and
 * false once it is hidden, and posts a record-view task 120 ms after the keyboard hides.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.Handler;
import android.widget.LinearLayout;

import com.fenvolio.im.v3.utils.KeyboardHeightWatcher;

class KeyboardVisibilityListener implements KeyboardHeightWatcher.OnKeyboardChangeListener {
    final DatikaBaseFragment fragment;

    KeyboardVisibilityListener(DatikaBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHidden(int height) {
        fragment.loadingFlag = false;
        // A Handler built with no arguments binds to the calling thread's looper, so this callback
        // must arrive on a looper thread.
        new Handler().postDelayed(new ShowRecordViewTask(this), 120);
    }

    @Override
    public void onKeyboardShown(int height) {
        fragment.loadingFlag = true;
        LinearLayout root = fragment.pageLayout;
    }
}

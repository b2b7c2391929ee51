/*
 * Runnable that makes the fragment's page layout visible, reaching the fragment through the
 * keyboard listener. It does nothing if the layout is null or loadingFlag is set.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

class ShowRecordViewTask implements Runnable {
    final KeyboardVisibilityListener listener;

    ShowRecordViewTask(KeyboardVisibilityListener keyboardVisibilityListener) {
        listener = keyboardVisibilityListener;
    }

    @Override
    public void run() {
        if (listener.fragment.pageLayout != null && !listener.fragment.loadingFlag)
            listener.fragment.pageLayout.setVisibility(View.VISIBLE);
    }
}

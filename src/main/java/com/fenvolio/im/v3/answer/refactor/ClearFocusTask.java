/*
 * Clears focus from the answer field of the holder kept by the given KeyboardStateListener, but
 * only if that field still has focus.
 */
package com.fenvolio.im.v3.answer.refactor;

class ClearFocusTask implements Runnable {
    final KeyboardStateListener holder;
    ClearFocusTask(KeyboardStateListener holder) { this.holder = holder; }

    @Override
    public void run() {
        if (holder.holder.answerEdit.hasFocus()) {
            holder.holder.answerEdit.clearFocus();
        }
    }
}

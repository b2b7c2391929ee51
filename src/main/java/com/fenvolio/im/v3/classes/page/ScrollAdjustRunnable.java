/*
 * Runnable that scrolls a PushShowFragment's scrollView by its scrollDelta and lowers its stored
 * rawY by that same amount, so rawY follows the moved content.
 */
package com.fenvolio.im.v3.classes.page;

import android.util.Log;

class ScrollAdjustRunnable implements Runnable {
    final PushShowFragment fragment;

    ScrollAdjustRunnable(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.smoothScrollBy(0, fragment.scrollDelta);
        fragment.rawY = fragment.rawY - fragment.scrollDelta;
        Log.d("PushShowActivity", "ADJUST_IMMBAR" + fragment.scrollDelta);
    }
}

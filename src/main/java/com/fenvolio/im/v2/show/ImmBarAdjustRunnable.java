/*
 * Scrolls the scroll view by scrollDelta, read when the runnable runs, and subtracts the same
 * amount from rawY so the stored touch height follows the moved content.
 */
package com.fenvolio.im.v2.show;

import android.util.Log;

class ImmBarAdjustRunnable implements Runnable {
    final PushShowActivity activity;

    ImmBarAdjustRunnable(PushShowActivity pushShowActivity) {
        this.activity = pushShowActivity;
    }

    @Override
    public void run() {
        this.activity.scrollView.smoothScrollBy(0, this.activity.scrollDelta);
        this.activity.rawY -= this.activity.scrollDelta;
        Log.d("PushShowActivity", "ADJUST_IMMBAR" + this.activity.scrollDelta);
    }
}

/*
 * Scrolls the activity's scroll view by a fixed offset given at construction and lowers rawY by
 * the same amount, e.g. rawY 900 with offset 200 leaves 700.
 */
package com.fenvolio.im.v2.show;

class ScrollAdjustRunnable implements Runnable {
    final PushShowActivity activity;
    final int scrollOffset;

    ScrollAdjustRunnable(PushShowActivity pushShowActivity, int i) {
        this.activity = pushShowActivity;
        this.scrollOffset = i;
    }

    @Override
    public void run() {
        this.activity.scrollView.smoothScrollBy(0, this.scrollOffset);
        PushShowActivity pushShowActivity = this.activity;
        pushShowActivity.rawY -= this.scrollOffset;
    }
}

package com.fenvolio.im.v3.answer;

/**
 * Polling tick: counts attempts in pendingMode, reloads board info, and reschedules itself every
 * second.
 */
class ElapsedTimeRunnable implements Runnable {

    final BoardActivity activity;

    ElapsedTimeRunnable(BoardActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.pendingMode++;
        this.activity.loadBoardInfo();
        // Rescheduling is unconditional; polling only stops when the handler callbacks are removed
        // elsewhere.
        this.activity.mHandler.postDelayed(this, 1000L);
    }
}

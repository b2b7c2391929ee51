package com.fenvolio.im.v3.answer;

/**
 * Polling tick: counts attempts in applyStatus, reloads the task result, and reschedules itself every
 * second.
 */
class ElapsedTimeRunnable implements Runnable {

    final BoardActivity activity;

    ElapsedTimeRunnable(BoardActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.applyStatus++;
        this.activity.loadTaskResult();
        // Rescheduling is unconditional; polling only stops when the handler callbacks are removed
        // elsewhere.
        this.activity.mHandler.postDelayed(this, 1000L);
    }
}

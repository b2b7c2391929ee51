/*
 * Each run bumps the activity's pending count, requests board info and reposts itself one second
 * later, repeating until removed from the handler.
 */
package com.fenvolio.im.v3.answer;

class ElapsedTicker implements Runnable {

    final BoardNewActivity activity;

    ElapsedTicker(BoardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingCount++;
        activity.requestBoardInfo();
        activity.mHandler.postDelayed(this, 1000);
    }
}

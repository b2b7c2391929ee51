/*
 * Deferred retry posted by NewTaskStatusCallback that re-requests the answer detail through that
 * callback's activity.
 */
package com.fenvolio.im.v3.answer;

class DelayedRefreshRunnable implements Runnable {

    final NewTaskStatusCallback owner;

    DelayedRefreshRunnable(NewTaskStatusCallback owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.activity.requestAnswerDetail();
    }
}

/*
 * Sets PushShowActivity's immLocked flag back to false when run.
 */
package com.fenvolio.im.v2.show;

class ResetScrollFlagRunnable implements Runnable {
    final PushShowActivity activity;

    ResetScrollFlagRunnable(PushShowActivity pushShowActivity) {
        this.activity = pushShowActivity;
    }

    @Override
    public void run() {
        this.activity.immLocked = false;
    }
}

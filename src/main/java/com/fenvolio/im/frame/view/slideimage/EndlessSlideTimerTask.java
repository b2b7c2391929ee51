/*
 * Timer-thread task that posts an empty message to the owner's handler, so the page change runs on
 * the handler's looper thread.
 */
package com.fenvolio.im.frame.view.slideimage;

import java.util.TimerTask;

class EndlessSlideTimerTask extends TimerTask {

    final EndlessSlideShowView owner;

    EndlessSlideTimerTask(EndlessSlideShowView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner.viewPager) {
            owner.handler.obtainMessage().sendToTarget();
        }
    }

}

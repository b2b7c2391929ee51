/*
 * Delayed task posted by ClassManagerCallback that asks its activity to show the guide on the
 * first class row.
 */
package com.fenvolio.im.v2.ch.teacher;

class RefreshActivitiesRunnable implements Runnable {

    final ClassManagerCallback owner;

    RefreshActivitiesRunnable(final ClassManagerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showGuideOnFirstItem();
    }
}

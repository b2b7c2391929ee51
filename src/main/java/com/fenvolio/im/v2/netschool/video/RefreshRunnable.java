/*
 * Delayed task for VideoPlayCallback that calls togglePlayPause on that callback's activity.
 */
package com.fenvolio.im.v2.netschool.video;

class RefreshRunnable implements Runnable {
    final VideoPlayCallback owner;

    RefreshRunnable(VideoPlayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.togglePlayPause();
    }
}

/*
 * Delayed task posted by VideoUrlCallback that calls togglePlayPause on that callback's activity.
 */
package com.fenvolio.im.v2.netschool.video;

class PostPlayRunnable implements Runnable {
    final VideoUrlCallback owner;

    PostPlayRunnable(VideoUrlCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.togglePlayPause();
    }
}

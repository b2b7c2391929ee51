/*
 * Delayed task posted by VideoUrlCallback that seeks the lesson info activity to a saved position
 * fixed at construction.
 */
package com.fenvolio.im.v2.netschool.video;

class SeekDelayTask implements Runnable {
    final VideoUrlCallback owner;
    final int position;

    SeekDelayTask(VideoUrlCallback owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void run() {
        this.owner.activity.seekTo(this.position);
    }
}

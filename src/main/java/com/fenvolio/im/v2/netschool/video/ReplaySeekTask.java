/*
 * Delayed task for VideoPlayCallback that seeks that callback's activity to the position fixed
 * when the task was built.
 */
package com.fenvolio.im.v2.netschool.video;

class ReplaySeekTask implements Runnable {
    final VideoPlayCallback owner;
    final int position;

    ReplaySeekTask(VideoPlayCallback owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void run() {
        this.owner.activity.seekTo(this.position);
    }
}

/*
 * Runnable that seeks the video player to the position captured at construction when it runs.
 */
package com.fenvolio.im.v2.task;

/**
 * 拖动到指定位置
 */
class SeekToRunnable implements Runnable {
    final SuperVideoPlayer player;
    final int position;

    SeekToRunnable(SuperVideoPlayer player, int position) {
        this.player = player;
        this.position = position;
    }

    @Override
    public void run() {
        player.seekTo(position);
    }
}

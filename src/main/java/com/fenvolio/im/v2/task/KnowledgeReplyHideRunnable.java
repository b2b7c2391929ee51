/*
 * A Runnable that sets the cover view of the handler's player to GONE when run; whoever posts it
 * decides when that happens.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * Hides the player's cover picture once the video is playing.
 */
class KnowledgeReplyHideRunnable implements Runnable {
    final VideoPlayerHandler handler;

    KnowledgeReplyHideRunnable(VideoPlayerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.player.coverView.setVisibility(View.GONE);
    }
}

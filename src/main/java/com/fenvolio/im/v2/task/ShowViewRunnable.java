/*
 * Runnable that makes the video player's cover view visible when it runs.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final SuperVideoPlayer player;

    ShowViewRunnable(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.coverView.setVisibility(View.VISIBLE);
    }
}

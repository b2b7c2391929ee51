/*
 * Item click listener for the outline list of SuperVideoPlayer.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an outline point plays the video from that point (its time is in seconds).
 */
class VideoPointClickListener implements AdapterView.OnItemClickListener {
    final SuperVideoPlayer player;

    VideoPointClickListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes the outline items directly; a point at 90 seconds seeks to
        // 90000 ms.
        player.seekTo(player.outlineAdapter.getItems().get(position).getTime() * 1000);
    }
}

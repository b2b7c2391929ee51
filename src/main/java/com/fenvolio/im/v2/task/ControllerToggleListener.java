/*
 * Click handler on the video player that flips the outline list between VISIBLE and GONE. Any
 * state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * 切换大纲列表的显示
 */
class ControllerToggleListener implements View.OnClickListener {
    final SuperVideoPlayer player;

    ControllerToggleListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (player.outlineList.getVisibility() == View.VISIBLE) {
            player.outlineList.setVisibility(View.GONE);
        } else {
            player.outlineList.setVisibility(View.VISIBLE);
        }
    }
}

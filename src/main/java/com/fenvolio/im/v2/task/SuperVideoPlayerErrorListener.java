/*
 * Handles media player errors in SuperVideoPlayer. It pauses and stops playback, then shows one
 * network-error dialog unless one is already showing. It returns true so the player treats the
 * error as handled.
 */
package com.fenvolio.im.v2.task;

import android.media.MediaPlayer;

import com.fenvolio.im.frame.dialog.CommonDialog;

class SuperVideoPlayerErrorListener implements MediaPlayer.OnErrorListener {
    final SuperVideoPlayer player;

    SuperVideoPlayerErrorListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Both stop steps sit inside the try, so an exception while stopping still lets the dialog
        // appear.
        try {
            this.player.onPlayPaused();
            this.player.videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Repeated errors reuse the dialog already on screen instead of stacking new ones.
        if (this.player.dataHelper != null && this.player.dataHelper.isShowing()) {
            return true;
        }

        // Stores the new dialog in dataHelper so the check above can find it on the next error.
        // Its only button cancels the dialog.
        this.player.dataHelper = (new CommonDialog.DialogBuilder(this.player)).setTitle("").setMessage("貌似已断开与网络的连接\n请检查网络设置！").setNegativeButton("确定", new ReplyInfoDialogCancelListener(this)).create();
        this.player.dataHelper.show();
        return true;
    }
}

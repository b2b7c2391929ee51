/*
 * Runnable that switches the video player to a new URL. It suspends current playback, sets the
 * parsed URI, requests focus and restarts the progress thread.
 */
package com.fenvolio.im.v2.task;

import android.net.Uri;
import android.widget.Toast;

class VideoUrlRunnable implements Runnable {
    final SuperVideoPlayer player;
    final String url;

    VideoUrlRunnable(SuperVideoPlayer player, String url) {
        this.player = player;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Suspending has its own try block, so a failure here does not stop the new URI from
            // being set.
            player.videoView.suspend();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            player.videoView.setVideoURI(Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
            // A bad URL shows a toast, but focus and the progress thread still start afterwards.
            Toast.makeText(player.getActivity(), "视频Url地址错误", Toast.LENGTH_SHORT).show();
        }
        player.videoView.requestFocus();
        SuperVideoPlayer.accessRestartProgressThread(player);
    }
}

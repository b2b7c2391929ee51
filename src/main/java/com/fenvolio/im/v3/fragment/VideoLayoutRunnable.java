package com.fenvolio.im.v3.fragment;

import android.view.ViewGroup;

/**
 * Sizes the video area once the layout has measured width and height.
 */
class VideoLayoutRunnable implements Runnable {
    final NormalTaskVideoPlayerFragment fragment;

    VideoLayoutRunnable(NormalTaskVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int width = fragment.videoLayout.getWidth();
        int height = fragment.videoLayout.getHeight();
        // 16:10 aspect ratio: a width of 1600 gives a height of 1000, and a height of 1000 gives a
        // width of 1600.
        fragment.videoHeight = (int) (width * 10.0f / 16.0f);
        fragment.videoWidth = (int) (height * 16.0f / 10.0f);

        // The height is capped at the height of the task pane that shows the player: the
        // player's own height is only what its content gave it in that scrolling pane.
        if (fragment.videoHeight > fragment.scrollView.getHeight()) {
            fragment.videoHeight = fragment.scrollView.getHeight();
            int clampedHeight = fragment.videoHeight;
        }

        // The width fills the pane; the height is the one worked out above, as the task pane that
        // holds the player scrolls and gives it no height of its own.
        ViewGroup.LayoutParams params = fragment.videoLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = fragment.videoHeight;
        fragment.videoLayout.setLayoutParams(params);

        fragment.videoView.requestFocus();
    }
}

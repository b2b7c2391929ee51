/*
 * Animator callback that is the counterpart of HidePanelAnimatorListener. When the animation
 * starts it shows the top and bottom panels and the background, and sets controlsLayout visibility
 * from currentState. When built with visible false, it also marks controlsShown true. The end
 * callback only defers to the adapter.
 */
package com.ixnevel.dubbing.widget;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

class ShowPanelAnimatorListener extends AnimatorListenerAdapter {
    final DetailVideoView videoView;
    final boolean visible;

    ShowPanelAnimatorListener(DetailVideoView videoView, boolean visible) {
        super();
        this.videoView = videoView;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.videoView.topPanel.setVisibility(View.VISIBLE);
        this.videoView.bottomPanel.setVisibility(View.VISIBLE);
        // Controls stay hidden in states 1, 3 and 6
        if (this.videoView.currentState == 3 || this.videoView.currentState == 1
                || this.videoView.currentState == 6) {
            // GONE removes the controls from layout entirely, whereas the hide path uses
            // INVISIBLE.
            this.videoView.controlsLayout.setVisibility(View.GONE);
        } else {
            this.videoView.controlsLayout.setVisibility(View.VISIBLE);
        }
        this.videoView.backgroundView.setVisibility(View.VISIBLE);
        if (!this.visible) {
            this.videoView.controlsShown = true;
        }
    }
}

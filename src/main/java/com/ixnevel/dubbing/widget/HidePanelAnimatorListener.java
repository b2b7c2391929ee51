/*
 * Animator callback that is the counterpart of ShowPanelAnimatorListener. When the animation ends
 * it makes the top and bottom panels, controls and background INVISIBLE.
 */
package com.ixnevel.dubbing.widget;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

class HidePanelAnimatorListener extends AnimatorListenerAdapter {
    final DetailVideoView videoView;
    final boolean visible;

    HidePanelAnimatorListener(DetailVideoView videoView, boolean visible) {
        super();
        this.videoView = videoView;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.videoView.topPanel.setVisibility(View.INVISIBLE);
        this.videoView.bottomPanel.setVisibility(View.INVISIBLE);
        this.videoView.controlsLayout.setVisibility(View.INVISIBLE);
        this.videoView.backgroundView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The shared controlsShown flag is cleared only when this listener was built with visible
        // false. It is cleared at the start, so the flag changes before the panels disappear.
        if (!this.visible) {
            this.videoView.controlsShown = false;
        }
    }
}

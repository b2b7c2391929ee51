/*
 * Animator callback that makes definitionSwitchLayout visible as soon as the animation starts, so
 * it is on screen for the whole animation.
 */
package com.ixnevel.dubbing.widget;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

class ShowAnimatorListener extends AnimatorListenerAdapter {
    final DetailVideoView videoView;

    ShowAnimatorListener(DetailVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.videoView.definitionSwitchLayout.setVisibility(View.VISIBLE);
    }
}

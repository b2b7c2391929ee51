/*
 * Animator callback that sets definitionSwitchLayout to GONE only when the animation ends, so the
 * layout stays on screen for the whole animation.
 */
package com.ixnevel.dubbing.widget;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final DetailVideoView videoView;

    HideAnimatorListener(DetailVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.videoView.definitionSwitchLayout.setVisibility(View.GONE);
    }
}

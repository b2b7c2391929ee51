package com.ixnevel.dubbing.widget;

import android.animation.Animator;
import android.view.View;

import core.view.anim.listener.SimpleAnimatorListener;

class ShowAnimatorListener extends SimpleAnimatorListener {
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

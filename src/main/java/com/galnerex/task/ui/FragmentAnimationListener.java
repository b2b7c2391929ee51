/*
 * Animation listener that acts only when an animation ends, hiding the fragment's success view and
 * resetting the fragment's upload counter.
 */
package com.galnerex.task.ui;

import android.view.View;
import android.view.animation.Animation;

class FragmentAnimationListener implements Animation.AnimationListener {

    final XSTaskFragment fragment;

    FragmentAnimationListener(XSTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.successView.setVisibility(View.GONE);
        // The counter is zeroed together with the hide, so the next success display counts from
        // zero.
        fragment.uploadCount = 0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

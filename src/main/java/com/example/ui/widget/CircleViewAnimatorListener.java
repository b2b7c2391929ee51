package com.example.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells CircleView's AnimationListener that a run has started; the end is reported by onDraw when
 * the sweep passes 360 degrees.
 */
class CircleViewAnimatorListener extends AnimatorListenerAdapter {
    private final CircleView view;

    CircleViewAnimatorListener(CircleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (view.animationListener != null) {
            view.animationListener.onStart();
        }
    }
}
